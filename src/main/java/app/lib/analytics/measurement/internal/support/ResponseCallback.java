/*
 * Callback for a finished request. It receives a string, an int, a Throwable, a byte array and a
 * map from strings to string lists, and is marked for worker threads.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface ResponseCallback
{
    void onResponse(final String p0, final int p1, final Throwable p2, final byte[] p3, final Map<String, List<String>> p4);
}
