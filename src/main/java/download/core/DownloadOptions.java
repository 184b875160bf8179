package download.core;

import app.download.db.DatabaseProvider;
import app.download.util.ExtractCallback;
import app.download.util.NullCheck;

import android.os.Handler;

/**
 * Configuration holder for download engine setup: timeouts, sizes,
 * retry interval, database provider, handler and extract callback.
 */
public class DownloadOptions {

    /**
     * The fields are public, so they can change after build; the getters return them as stored.
     */
    public Handler handler;
    public DatabaseProvider engine;
    public ExtractCallback callback;

    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;

    public int threadCount;
    public int bufferSize;
    public long retryInterval;

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public Handler getHandler() {
        return handler;
    }

    public DatabaseProvider getEngine() {
        return engine;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public ExtractCallback getCallback() {
        return callback;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Constructor used by {@link Builder}.
     * @param builder configured builder
     */
    public DownloadOptions(Builder builder) {
        this.engine = builder.engine;
        this.callback = builder.callback;
        this.handler = builder.handler;

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;

        // The two sizes cross over: DownloadManager takes threadCount (64) as the dispatcher's
        // total and bufferSize (10) as its per-host limit. Builder(options) crosses them back.
        this.threadCount = builder.bufferSize;
        this.bufferSize = builder.threadCount;
        this.retryInterval = builder.retryInterval;
    }

    /**
     * Builder for {@link DownloadOptions}.
     */
    public static final class Builder {
        public Handler handler;
        public DatabaseProvider engine;
        /**
         * The default callback ignores every entry, so the callback is non-null unless
         * setCallback(null) is called.
         */
        public ExtractCallback callback = new ExtractCallback() {
            @Override
            public void onEntry(String entryPath, String entryDestPath) {
            }
        };

        /**
         * These defaults apply when no source options are given; otherwise they are overwritten.
         */
        public long connectTimeout = 20000L;
        public long readTimeout = 20000L;
        public long writeTimeout = 20000L;

        public int threadCount = 10;
        public int bufferSize = 64;
        public long retryInterval = 10L;

        /**
         * Creates a new builder with default values and callback.
         */
        public Builder() {
            // Delegating with null keeps every field default and leaves engine null.
            this(null);
        }

        /**
         * Creates a builder from an existing {@link DownloadOptions} instance.
         * The database provider is not copied.
         * @param options base options to copy from (can be null)
         */
        public Builder(DownloadOptions options) {
            // A null source keeps the defaults above. The engine is never copied, so setEngine
            // must be called again on a copied builder.
            if (NullCheck.isNotNull(options)) {
                handler = options.getHandler();
                callback = options.getCallback();

                this.connectTimeout = options.getConnectTimeout();
                this.readTimeout = options.getReadTimeout();
                this.writeTimeout = options.getWriteTimeout();

                this.bufferSize = options.getThreadCount();
                this.bufferSize = options.getThreadCount();
                this.threadCount = options.getBufferSize();
                this.retryInterval = options.getRetryInterval();
            }
        }

        /** Sets handler */
        public final Builder setHandler(Handler handler) {
            // Setters store null as given and return this for chaining.
            this.handler = handler;
            return this;
        }

        /** Sets database engine provider */
        public final Builder setEngine(DatabaseProvider engine) {
            this.engine = engine;
            return this;
        }

        /** Sets extract callback */
        public final Builder setCallback(ExtractCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Builds the final {@link DownloadOptions} */
        public final DownloadOptions build() {
            // Each call makes a new options object from the builder's current values, so later
            // setter calls do not change it.
            return new DownloadOptions(this);
        }
    }
}
