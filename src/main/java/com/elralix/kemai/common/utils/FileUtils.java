/*
 * Sorts a copy of a file array by the number in each name's leading digits, then by full name on
 * ties.
 */
package com.elralix.kemai.common.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtils {

    /** 按文件名排序；名字以数字开头的按数值（"2.json" 在 "10.json" 前） */
    public static List<File> sortFiles(File[] files) {
        File[] sorted = files.clone();
        Arrays.sort(sorted, new Comparator<File>() {
            @Override public int compare(File a, File b) {
                long na = number(a.getName()), nb = number(b.getName());
                return na != nb ? Long.compare(na, nb) : a.getName().compareTo(b.getName());
            }
        });
        return Arrays.asList(sorted);
    }

    /**
     * At most 18 digits are read, so parseLong never overflows; a name without a leading digit
     * gets Long.MAX_VALUE and sorts last, e.g. "readme" after "10.json".
     */
    private static long number(String name) {
        int i = 0;
        while (i < name.length() && i < 18 && Character.isDigit(name.charAt(i))) i++;
        return i == 0 ? Long.MAX_VALUE : Long.parseLong(name.substring(0, i));
    }
}
