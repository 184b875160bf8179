package app.lib.analytics.measurement.internal.support;

/**
 * Source of one flag value. Implementors override one of the three accessors (each names the same
 * value); the others reach it through the chain get -> getValue -> zza -> get.
 */
public interface ValueSupplier {
    default Object get() {
        return getValue();
    }

    default Object getValue() {
        return zza();
    }

    default Object zza() {
        return get();
    }
}
