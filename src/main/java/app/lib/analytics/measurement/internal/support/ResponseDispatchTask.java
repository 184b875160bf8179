/*
 * Carries the full outcome of one request — url, status code, throwable, body bytes and headers —
 * and delivers it through a single onResponse call when run, in the same order the constructor
 * takes them.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

@WorkerThread
public final class ResponseDispatchTask implements Runnable {
  public final int statusCode;
  public final Throwable throwable;
  public final byte[] data;
  public final String url;
  public final ResponseCallback listener;
  public final Map<String, List<String>> headers;

  public ResponseDispatchTask(
      String url,
      ResponseCallback listener,
      int statusCode,
      Throwable throwable,
      byte[] data,
      Map<String, List<String>> headers,
      ResponseDispatchToken token) {
    // Fails at construction if listener is null, so run never calls through null; the other object
    // fields are not checked.
    Preconditions.checkNotNull(listener);
    this.listener = listener;
    this.statusCode = statusCode;
    this.throwable = throwable;
    this.data = data;
    this.url = url;
    this.headers = headers;
  }

  @Override
  public final void run() {
    this.listener.onResponse(
        this.url, this.statusCode, this.throwable, this.data, this.headers);
  }
}
