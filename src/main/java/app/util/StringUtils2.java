package app.util;

/**
 * String checks for values that come from the server, where a missing value may arrive as null,
 * as blanks, or as the text "null".
 */
public class StringUtils2 {

    public static boolean isEmptyValue(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }
}
