/*
 * Counts text length with non-ASCII chars worth 2, so "ab中" counts 4; null throws.
 */
package com.elralix.kemai.common.utils;

/**
 * 字数统计：中文（非 ASCII）字符记 2，其余记 1
 */
public class StringUtil extends StringUtils {

    public static int counterChars(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }
}
