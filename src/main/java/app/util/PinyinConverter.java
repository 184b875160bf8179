/*
 * Converts a string to pinyin one character at a time with pinyin4j, in lowercase, without tone
 * marks and with ü written as v.
 */
package app.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class PinyinConverter {
    // 汉字取第一个读音, 其它字符原样保留
    public static String convertToPinyin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        // Leading and trailing whitespace is dropped first; a null input throws
        // NullPointerException here.
        char[] input = chinese.trim().toCharArray();
        StringBuilder pinyin = new StringBuilder();
        try {
            for (char curchar : input) {
                // Only characters from U+4E00 to U+9FA5 are converted; each is tested alone, so
                // the + in the pattern never spans more than one.
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    pinyin.append(temp[0]);
                } else {
                    pinyin.append(Character.toString(curchar));
                }
            }
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            // If the format is rejected, the pinyin built so far is returned after the stack trace
            // is printed.
            e.printStackTrace();
        }
        return pinyin.toString();
    }
}
