/*
 * Static helpers that test a reference for null; isNotNull negates isNull.
 */
package app.download.util;

public class NullCheck {

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
