/*
 * Holds small string helpers: a polynomial hash and a null-or-empty test.
 */
package app.util.security;

public class DeviceInfo {
    /**
     * Computes j = j * 31 + ch over the characters with int overflow, which matches
     * String.hashCode: "ab" gives 97 * 31 + 98 = 3105, and "" gives 0. A null argument throws.
     */
    public static int stringHash(String s) {
        int i;
        String str;
        int j;
        i = s.length();
        j = 0;
        if (i > 0) {
            str = s;
            char[] chars = str.toCharArray();
            for (char ch : chars) {
                j = j * 31 + ch;
            }
        }
        return j;
    }

    public static boolean isEmpty(String s) {
        if (s == null || s.length() <= 0) {
            return true;
        }
        return false;
    }
}
