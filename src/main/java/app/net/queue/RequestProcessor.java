/*
 * Runs one request on the calling thread: it tells the delivery object the request was dequeued,
 * skips cancelled requests, performs the HTTP call through a BasicHttpStack built on a
 * DefaultHttpExecutor, lets the request parse the result and posts the response. Every failure
 * ends in postError, where a RequestException passes through unchanged and any other exception
 * becomes code 4.
 */
package app.net.queue;

import app.http.call.DefaultHttpExecutor;
import app.http.call.HttpExecutor;
import app.net.queue.http.BasicHttpStack;
import app.net.queue.http.NetworkResponse;
import app.util.prefs.Logger2;

import android.content.Context;
import android.os.Process;

import javax.net.ssl.SSLSocketFactory;

public class RequestProcessor {
    public HttpStack network;
    public Network delivery;
    public static final String logTag = "";

    public HttpExecutor responseCache = new DefaultHttpExecutor();

    public RequestProcessor(Context context, SSLSocketFactory sslSocketFactory, Network delivery) {
        this.network = new BasicHttpStack(responseCache, delivery);

        this.delivery = delivery;
    }

    public final void processRequest(Request2<?> request) {
        // Lowers the priority of whichever thread calls this, and the setting stays on that thread
        // after return.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        try {
            {
                delivery.onDequeued(request);
            }

            // If the request was cancelled already, do not perform the
            // network request.
            if (request.isCanceled()) {
                // A cancelled request leaves its queue and gets both cancel callbacks, but no
                // network work and no onPrepared.
                request.finish("network-discard-cancelled");
                {
                    delivery.onCancelled(request);
                    delivery.onCancelFinished(request);
                }
                return;
            }

            delivery.onPrepared(request);

            // Perform the network request.
            NetworkResponse networkResponse = network.performRequest(request);


            // Parse the response.
            Response<?> response = request.parseNetworkResponse(networkResponse);

            {
                delivery.postResponse(request, response);
            }

        } catch (RequestException e) {
            // A RequestException from the stack or the parser reaches the delivery with its own
            // error code.
            delivery.postError(request, e);
        } catch (Exception e) {
            Logger2.e(logTag, "Unhandled exception " + e.getMessage());

            RequestException error = new RequestException(4, null);

            delivery.postError(request, error);
        }
    }
}
