package app.sdk.util;

import java.net.URI;

public class StringUtils2 {

    /**
     * Checks if a String is null, empty ("") or only whitespace.
     *
     * @param str the String to check, may be null
     * @return true if the String is null, empty or only whitespace
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * True only for non-blank text that URI.create accepts and that has a scheme, so "path/only"
     * is false.
     */
    public static boolean isValidUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }

        URI parsedUri;
        try {
            parsedUri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return false;
        }

        return isNotEmpty(parsedUri.getScheme());
    }

    /**
     * Checks if a String is not null and not empty or only whitespace.
     *
     * @param str the String to check, may be null
     * @return true if the String contains a non-whitespace character
     */
    public static boolean isNotEmpty(String str) {
        return !StringUtils2.isEmpty(str);
    }

    /**
     * Trims without mapping blank to null, so "  " returns "".
     */
    public static String trimToNull(String str) {
        if (str != null) {
            return str.trim();
        }
        return null;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
