/*
 * Immutable wrapper for one string, with a static accessor that reads it. Passing a null holder to
 * getValue throws a NullPointerException.
 */
package app.lib.analytics.measurement.internal.support;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public static String getValue(StringHolder holder) {
        return holder.value;
    }
}
