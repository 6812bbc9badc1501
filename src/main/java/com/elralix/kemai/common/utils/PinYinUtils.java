/*
 * Turns text into toneless lowercase pinyin, one character at a time, for sorting and indexing;
 * the shared output format is set once in a static block before any call.
 */
package com.elralix.kemai.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（排序、索引用）
 */
public class PinYinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** "张三abc" -> "zhangsanabc"；汉字取第一个读音，其余字符原样保留；null 得 "" */
    public static String convertChineseToPinyin(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式固定，不会出现
            }
            // pinyin4j gives null for characters it has no reading for, such as Latin letters, so
            // those are appended as they are; for a character with several readings, only the
            // first is used.
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
