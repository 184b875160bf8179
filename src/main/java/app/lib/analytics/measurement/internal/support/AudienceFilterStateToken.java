package app.lib.analytics.measurement.internal.support;

/**
 * Marks the package-internal constructors of {@link AudienceFilterState}.
 */
public final class AudienceFilterStateToken {
}
