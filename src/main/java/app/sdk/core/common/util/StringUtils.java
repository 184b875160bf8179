/*
 * Null-tolerant string emptiness check; strings of only whitespace count as non-empty.
 */
package app.sdk.core.common.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
