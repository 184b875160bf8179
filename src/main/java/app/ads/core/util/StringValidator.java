package app.ads.core.util;

import android.text.TextUtils;

/** Checks of the ad SDK for ids and values. */
public final class StringValidator {

    /** A non-empty text that isn't the word "null". */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    public static boolean isNotEmpty(String value) {
        return isValid(value);
    }

    /** A non-null object; a text also has to be valid. */
    public static boolean isValidObject(Object value) {
        if (value instanceof String) {
            return isValid((String) value);
        }
        return value != null;
    }
}
