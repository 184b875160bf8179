package app.sdk.core.lib.http;

import java.util.concurrent.TimeUnit;

/**
 * How many idle connections are kept and for how long. Connections themselves are pooled by the
 * platform's HttpURLConnection.
 */
public final class ConnectionPool {
    private final int maxIdleConnections;
    private final long keepAliveMillis;

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveMillis = timeUnit.toMillis(keepAliveDuration);
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public long getKeepAliveMillis() {
        return keepAliveMillis;
    }
}
