/*
 * Masks the middle of a string with a fixed four asterisks, whatever the hidden length.
 */
package app.util;

public class StringMasker {

    public static String maskMiddle(String src, int leftStart, int rightEnd) {
        if (leftStart >= src.length() || leftStart < 0 || rightEnd >= src.length() || rightEnd < 0) {
            // just return.
            return src;
        }
        // For example, "13812345678" with (3,4) gives "138****5678", because 3+4 < 11.
        if ((leftStart + rightEnd) >= src.length()) {
            return src;
        }
        String s = "";
        for (int i = 0; i < 4; i++) {
            s = s + "*";
        }
        src = src.substring(0, leftStart) + s + src.substring(src.length() - rightEnd, src.length());
        return src;
    }

}
