/*
 * Text helpers: finding the baseline that centres a line of text on a y coordinate, and counting
 * non-space characters.
 */
package app.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * 文字布局工具类
 */
public class TextLayoutUtils {

    /**
     * 返回在centeredY上居中的baseline
     *
     * @param centeredY 文字垂直居中的y坐标
     * @param paint 绘制文字的画笔
     * @return baseline的y坐标
     */
    public static float getCenteredBaseline(float centeredY, TextPaint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Example: top -20 and bottom 5 give a height of 25. The baseline is y + 12.5 - 5 = y +
        // 7.5, so the text box spans y - 12.5 to y + 12.5.
        float baseline = centeredY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        return baseline;
    }

    /**
     * 计算字符串里非空格的字符个数
     * @return 非空格字符个数，字符串为空时返回0
     */
    public static int countNonSpaceChars(String string){
        if(TextUtils.isEmpty(string)){
            return 0;
        }
        // Only the space character is removed, so tabs and newlines are still counted.
        return string.replace(" ", "").length();
    }
}
