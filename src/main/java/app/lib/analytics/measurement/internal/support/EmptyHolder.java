/*
 * Final class with only a no-argument constructor and no fields or behavior.
 */
package app.lib.analytics.measurement.internal.support;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
