package app.lib.analytics.measurement.internal.support;

/**
 * Marks the package-internal constructor of {@link BatchBuilder}.
 */
public final class BatchBuilderToken {
}
