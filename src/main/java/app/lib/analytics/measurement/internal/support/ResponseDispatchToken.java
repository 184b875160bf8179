package app.lib.analytics.measurement.internal.support;

/**
 * Marks the package-internal constructor of {@link ResponseDispatchTask}.
 */
public final class ResponseDispatchToken {
}
