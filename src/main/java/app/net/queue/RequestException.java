/*
 * Checked exception that keeps just an integer errorCode for callers to inspect.
 */
package app.net.queue;

import app.net.queue.http.NetworkResponse;

public final class RequestException extends Exception {
    public int errorCode;

    public RequestException(int errorCode, NetworkResponse response) {
        this.errorCode = errorCode;
    }

}
