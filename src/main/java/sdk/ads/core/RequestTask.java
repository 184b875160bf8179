/*
 * Runs one request synchronously inside run(): the builder makes the url, a StringHttpRequest
 * sends it, and the status is kept in responseCode. Any exception is logged and swallowed, so
 * responseCode keeps its previous value (0 if never set).
 */
package sdk.ads.core;

import app.sdk.core.AbstractBase;
import app.sdk.core.StringHttpRequest;
import app.sdk.core.UrlBuilder;
import app.sdk.util.SdkLogger;

/** Builds a request's url and sends it on the calling (background) thread. */
public class RequestTask implements Runnable {

    public final UrlBuilder builder;
    public final AbstractBase tracker;
    /**
     * Assigned only after execute returns, so a request that throws never changes it.
     */
    public int responseCode;

    public RequestTask(UrlBuilder builder, AbstractBase tracker) {
        this.builder = builder;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            String url = builder.buildUrl();
            responseCode = new StringHttpRequest(url).execute().responseCode;
            SdkLogger.logDebug("RequestTask", "request sent, response " + responseCode);
        } catch (Exception e) {
            SdkLogger.logDebug("RequestTask", "request failed: " + e.getMessage());
        }
    }
}
