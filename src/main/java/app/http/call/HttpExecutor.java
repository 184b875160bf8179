/*
 * Contract for running a queued request synchronously into an HttpResult.
 */
package app.http.call;

import app.net.queue.Request2;
import app.net.queue.http.HttpResult;

import java.io.IOException;

public interface HttpExecutor {
    HttpResult execute2(Request2<?> request) throws IOException;
}
