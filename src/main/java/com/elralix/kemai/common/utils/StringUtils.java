/*
 * Null and emptiness checks; isBlank trims first, so "  " is blank but not empty, and isA_Z
 * accepts only uppercase ASCII letters.
 */
package com.elralix.kemai.common.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    /** null、"" 或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** null 或 "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 是否为大写字母 A-Z（索引分组用） */
    public static boolean isA_Z(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
