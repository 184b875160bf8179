/*
 * Holds the settings a Call reads when it runs: timeouts, protocols, connection pool, dispatcher
 * and event listener, all copied from a Builder. A built client is not changed afterwards.
 * newBuilder starts a Builder from the current values, so a variant can be made while this client
 * stays as it is. newCall only pairs the client with a request. Call.execute reads the connect and
 * read timeouts from it.
 */
package app.sdk.core.lib.http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Makes calls with its settings (timeouts, protocols, pool, dispatcher); the exchange itself runs
 * on HttpURLConnection.
 */
public final class HttpClient {
    final long connectTimeoutMillis;
    final long readTimeoutMillis;
    final long writeTimeoutMillis;
    final List<Protocol> protocols;
    final ConnectionPool connectionPool;
    final Dispatcher dispatcher;
    final EventListener eventListener;

    HttpClient(Builder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
        // The protocol list is copied, so editing the builder after build does not change this
        // client. The pool, dispatcher and listener are shared by reference.
        this.protocols = new ArrayList<>(builder.protocols);
        this.connectionPool = builder.connectionPool;
        this.dispatcher = builder.dispatcher;
        this.eventListener = builder.eventListener;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public Call newCall(HttpRequest request) {
        return new Call(this, request);
    }

    public static final class Builder {
        /**
         * Each timeout defaults to 10000 ms, which is 10 s. The pool, dispatcher and listener stay
         * null unless set.
         */
        long connectTimeoutMillis = 10000;
        long readTimeoutMillis = 10000;
        long writeTimeoutMillis = 10000;
        List<Protocol> protocols = new ArrayList<>();
        ConnectionPool connectionPool;
        Dispatcher dispatcher;
        EventListener eventListener;

        public Builder() {
            // A new Builder starts with HTTP_1_1 as its only protocol; setProtocols replaces the
            // whole list.
            protocols.add(Protocol.HTTP_1_1);
        }

        /**
         * Copies every field of the client and takes a fresh protocol list, so edits to this
         * builder leave the client unchanged.
         */
        Builder(HttpClient client) {
            this.connectTimeoutMillis = client.connectTimeoutMillis;
            this.readTimeoutMillis = client.readTimeoutMillis;
            this.writeTimeoutMillis = client.writeTimeoutMillis;
            this.protocols = new ArrayList<>(client.protocols);
            this.connectionPool = client.connectionPool;
            this.dispatcher = client.dispatcher;
            this.eventListener = client.eventListener;
        }

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            // TimeUnit.toMillis does the conversion, e.g. 30 SECONDS gives 30000. It saturates at
            // Long.MAX_VALUE instead of overflowing.
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setProtocols(List<Protocol> protocols) {
            this.protocols = new ArrayList<>(protocols);
            return this;
        }

        public Builder setConnectionPool(ConnectionPool connectionPool) {
            this.connectionPool = connectionPool;
            return this;
        }

        public Builder setDispatcher(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public HttpClient build() {
            // Each build makes a new client, so one builder can produce several clients.
            return new HttpClient(this);
        }
    }
}
