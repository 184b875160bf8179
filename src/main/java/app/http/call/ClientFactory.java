/*
 * Builds one shared HTTP client on demand and hands it out through a static holder instance. The
 * client is created on the first getClient call under the instance lock and then reused, so all
 * users of the holder's factory share one dispatcher, connection pool and timeout set.
 */
package app.http.call;

import app.sdk.core.lib.http.ConnectionPool;
import app.sdk.core.lib.http.Dispatcher;
import app.sdk.core.lib.http.EventListener;
import app.sdk.core.lib.http.HttpClient;

import java.util.concurrent.TimeUnit;

public final class ClientFactory {

    public static final class SingletonHolder {
        public static final ClientFactory INSTANCE = new ClientFactory();

        public static ClientFactory getInstance() {
            return INSTANCE;
        }
    }

    public ClientFactory() {
    }

    public HttpClient client = null;

    // Lazily builds the shared client on first use.
    public final synchronized HttpClient getClient() {
        // The null check runs inside the synchronized method, so concurrent first calls build just
        // one client.
        if (this.client == null) {
            Dispatcher dispatcher = new Dispatcher();
            // Limits this dispatcher to ten concurrent requests.
            dispatcher.setMaxRequests(10);
            HttpClient.Builder builder = new HttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connect allows 100 seconds, while read and write allow 60 seconds each.
            builder.setConnectTimeout(100L, timeUnit);
            builder.setReadTimeout(60L, timeUnit);
            builder.setWriteTimeout(60L, timeUnit);
            builder.setConnectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
            builder.setDispatcher(dispatcher);
            builder.setEventListener(new EventListener() {});
            client = builder.build();
        }
        return this.client;
    }
}
