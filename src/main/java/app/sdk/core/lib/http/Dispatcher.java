/*
 * Holds a limit on concurrent calls. It starts at 64 and rejects values below 1.
 */
package app.sdk.core.lib.http;

/** Limits of concurrent calls. */
public final class Dispatcher {
    private int maxRequests = 64;

    public void setMaxRequests(int maxRequests) {
        // A zero or negative limit throws IllegalArgumentException, leaving the old value in
        // place.
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }
        this.maxRequests = maxRequests;
    }

    public int getMaxRequests() {
        return maxRequests;
    }
}
