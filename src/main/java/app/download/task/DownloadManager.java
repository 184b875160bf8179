/*
 * Holds process-wide download state in one lazily created instance. init stores the application
 * context and log callback, chooses a record store and builds the shared HTTP client. Other code
 * then reads these through the getters. init must run first, or the context, store and client
 * getters return null. The store is an inert stub unless the options supply both a handler and an
 * engine.
 */
package app.download.task;

import android.content.Context;

import download.core.DownloadOptions;
import app.download.db.DownloadInfo;
import app.download.db.DownloadStore;
import app.download.db.SqliteDownloadStore;
import app.download.util.ExtractCallback;
import app.download.util.NullCheck;
import app.http.Dispatcher;
import app.http.HttpClient;
import app.http.Protocol;
import app.util.prefs.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared download state: application context, record store, HTTP client and log callback.
 **/
public final class DownloadManager {

    /**
     * volatile makes a thread that reads this outside the lock see a fully constructed object.
     */
    public static volatile DownloadManager instance;
    public Context context;
    public DownloadStore downloadListener;
    public String recordTable = "download_record";
    public ExtractCallback cacheStore;
    /**
     * init leaves this unchanged, so getBufferSize returns 4096 unless the field is assigned
     * elsewhere.
     */
    public int bufferSize = 4096;
    public HttpClient httpClient;

    /**
     * The first null test skips locking once the instance exists. The second, inside the lock,
     * keeps two threads that both saw null from each creating an instance.
     */
    public static DownloadManager getInstance() {
        if (NullCheck.isNull(instance)) {
            synchronized (DownloadManager.class) {
                if (NullCheck.isNull(instance)) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public final DownloadStore getDownloadListener() {
        return downloadListener;
    }

    public final int getBufferSize() {
        return bufferSize;
    }

    public final Context getContext() {
        return context;
    }

    public final String getRecordTableName() {
        return recordTable;
    }

    public final void init(Context context, DownloadOptions options) {
        // Keeping the application context, not the caller's, stops this long-lived instance from
        // holding on to a shorter-lived context.
        this.context = context.getApplicationContext();
        cacheStore = options.getCallback();
        // If either the handler or the engine is null, every write is silently dropped and query
        // never invokes its callback.
        if (options == null
                || options.getHandler() == null
                || options.getEngine() == null)
            // no-op store when no persistence is configured
            downloadListener = new DownloadStore() {

                @Override
                public void remove(String table) {

                }

                @Override
                public void query(String table, String column, QueryCallback callback) {

                }

                @Override
                public void deleteItem(String table, String where) {

                }

                @Override
                public void insert(DownloadInfo item) {

                }

                @Override
                public void update(DownloadInfo item, String where) {

                }

                @Override
                public void updateById(String table, String contentValues, DownloadInfo item) {

                }
            };
        else
            downloadListener = new SqliteDownloadStore(context, options.getHandler(), options.getEngine());
        // Only HTTP/1.1 is offered, so no other protocol is negotiated.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        Dispatcher dispatcher = new Dispatcher();
        // The thread count caps concurrent requests overall, while the per-host cap comes from the
        // options' buffer size.
        dispatcher.setMaxRequests(options.getThreadCount());
        dispatcher.setMaxRequestsPerHost(options.getBufferSize());
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeout(options.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.readTimeout(options.getReadTimeout(), TimeUnit.MILLISECONDS);
        builder.writeTimeout(options.getWriteTimeout(), TimeUnit.MILLISECONDS);
        builder.callTimeout(options.getRetryInterval(), TimeUnit.MILLISECONDS);
        builder.dispatcher(dispatcher);
        builder.retryOnConnectionFailure(true);
        builder.protocols(protocols);
        httpClient = builder.build();
    }

    public final HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * With no callback from init, this installs one that forwards each name and input to Logger2
     * and returns that same instance on later calls.
     */
    public final ExtractCallback getCacheStore() {
        if (cacheStore == null)
            cacheStore = new ExtractCallback() {
                @Override
                public void onEntry(String name, String input) {
                    Logger2.log(name, input);
                }
            };
        return cacheStore;
    }
}
