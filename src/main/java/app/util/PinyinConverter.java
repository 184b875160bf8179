package app.util;

import llu4e28L1ii.ILil.IL1Iii.Ilil.I1I;
import llu4e28L1ii.ILil.IL1Iii.Ilil.IL1Iii;
import llu4e28L1ii.ILil.IL1Iii.Ilil.ILil;

public class PinyinConverter {
    // 汉字取第一个读音, 其它字符原样保留
    public static String convertToPinyin(String chinese) {
        ILil format = new ILil();
        format.Ilil(IL1Iii.ILil);
        format.l丨Li1LL(I1I.ILil);
        format.iI丨LLL1(llu4e28L1ii.ILil.IL1Iii.Ilil.Iu4e28L.ILil);
        char[] input = chinese.trim().toCharArray();
        StringBuilder pinyin = new StringBuilder();
        try {
            for (char curchar : input) {
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = llu4e28L1ii.ILil.IL1Iii.I1I.I1I(curchar, format);
                    pinyin.append(temp[0]);
                } else {
                    pinyin.append(Character.toString(curchar));
                }
            }
        } catch (llu4e28L1ii.ILil.IL1Iii.Ilil.Ilil.IL1Iii e) {
            e.printStackTrace();
        }
        return pinyin.toString();
    }
}
