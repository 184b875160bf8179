/*
 * Runs blocking GET calls: get takes a dispatcher slot for the URL's host, opens a connection
 * through connect, which makes up to two attempts, and hands the status and connection to the
 * caller's handler. In every outcome it then cancels the call timer, disconnects and frees the
 * slot. Builder holds the defaults and settings, which the client copies once at build time, and a
 * shared daemon timer thread enforces call timeouts.
 */
package app.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A small HTTP client on HttpURLConnection, configured through a Builder: timeouts, a Dispatcher
 * that limits concurrent calls, and one retry when the connection cannot be made.
 */
public class HttpClient {
    /**
     * One daemon thread serves the call timers of every client, so pending timers never keep the
     * process alive.
     */
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "http-call-timeout");
        thread.setDaemon(true);
        return thread;
    });

    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final long callTimeoutMillis;
    private final Dispatcher dispatcher;
    private final boolean retryOnConnectionFailure;
    private final List<Protocol> protocols;

    HttpClient(Builder builder) {
        this.connectTimeoutMillis = (int) builder.connectTimeoutMillis;
        this.readTimeoutMillis = (int) builder.readTimeoutMillis;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.dispatcher = builder.dispatcher;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.protocols = builder.protocols;
    }

    public Dispatcher dispatcher() {
        return dispatcher;
    }

    public List<Protocol> protocols() {
        return protocols;
    }

    /** Reads a response: status code, the open connection (headers) and its body. */
    public interface ResponseHandler<R> {
        R handle(int code, HttpURLConnection connection) throws IOException;
    }

    /**
     * Runs one GET with the given request headers and hands the response to the handler while the
     * call holds its dispatcher slot. With a call timeout, the connection is cut when it runs out.
     */
    public <R> R get(String url, Map<String, String> headers, ResponseHandler<R> handler) throws IOException {
        // Parsing the URL before acquire means a malformed URL throws without taking a slot.
        URL target = new URL(url);
        String host = target.getHost();
        try {
            dispatcher.acquire(host);
        } catch (InterruptedException e) {
            // The wait is interruptible, and an interrupt surfaces as an IOException subtype, so
            // callers only handle IOException.
            throw new InterruptedIOException("interrupted waiting for the dispatcher");
        }
        HttpURLConnection connection = null;
        ScheduledFuture<?> timeout = null;
        try {
            connection = connect(target, headers);
            // Zero, the builder's default, means no call timeout. The timer starts only after
            // connect succeeds, so it bounds reading the status and the handler's work, while each
            // connect attempt is bounded by the connect timeout instead.
            if (callTimeoutMillis > 0) {
                final HttpURLConnection call = connection;
                // When it fires, disconnect runs on the timer thread and cuts the live connection;
                // with 5 seconds set, a handler still reading at that point is cut off there.
                timeout = TIMEOUTS.schedule(call::disconnect, callTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            return handler.handle(connection.getResponseCode(), connection);
        } finally {
            // Cancelling first, without interrupting, stops a late timer from firing after the
            // call ends; the slot is freed last, also when connect or the handler throws.
            if (timeout != null) {
                timeout.cancel(false);
            }
            if (connection != null) {
                connection.disconnect();
            }
            dispatcher.release(host);
        }
    }

    private HttpURLConnection connect(URL target, Map<String, String> headers) throws IOException {
        IOException failure = null;
        // With retry on, a connection that fails to open gets exactly one more try on a fresh
        // connection; failures after connecting, such as in the handler, are not retried.
        int attempts = retryOnConnectionFailure ? 2 : 1;
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setInstanceFollowRedirects(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try {
                connection.connect();
                return connection;
            } catch (IOException e) {
                // The failed attempt's connection is released before the next try, and only the
                // last failure is thrown.
                connection.disconnect();
                failure = e;
            }
        }
        // Non-null here, since at least one attempt always runs and every failed attempt sets it.
        throw failure;
    }

    public static class Builder {
        long connectTimeoutMillis = 10_000;
        long readTimeoutMillis = 10_000;
        long writeTimeoutMillis = 10_000;
        /**
         * Stays 0 unless callTimeout is called, and get treats 0 as no call timeout.
         */
        long callTimeoutMillis;
        Dispatcher dispatcher = new Dispatcher();
        boolean retryOnConnectionFailure = true;
        List<Protocol> protocols = new ArrayList<>();

        public Builder() {
            protocols.add(Protocol.HTTP_1_1);
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        /** HttpURLConnection has no write timeout of its own; GET bodies are empty. */
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder callTimeout(long timeout, TimeUnit unit) {
            callTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder dispatcher(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        public Builder protocols(List<Protocol> protocols) {
            // A list without HTTP_1_1 is refused before anything is stored; the copy keeps later
            // changes to the caller's list from reaching the builder.
            if (!protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols must contain http/1.1: " + protocols);
            }
            this.protocols = new ArrayList<>(protocols);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
