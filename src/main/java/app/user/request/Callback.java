/*
 * Receives a request's outcome: a parsed response on success, or the error.
 */
package app.user.request;

import app.net.api.ApiResponse;

public interface Callback {
    void onSuccess(ApiResponse result);

    void onError(Throwable error);
}
