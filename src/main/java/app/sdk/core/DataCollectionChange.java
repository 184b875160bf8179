package app.sdk.core;

/**
 * Published when an app's data collection is switched on or off.
 */
public final class DataCollectionChange {
    public final boolean enabled;

    public DataCollectionChange(boolean enabled) {
        this.enabled = enabled;
    }
}
