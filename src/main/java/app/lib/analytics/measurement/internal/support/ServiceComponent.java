package app.lib.analytics.measurement.internal.support;

/**
 * A component that can drop the work it has pending.
 */
public interface ServiceComponent {
    void clearPending();
}
