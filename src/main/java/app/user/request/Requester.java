/*
 * Starts a request and reports its outcome through the supplied callback.
 */
package app.user.request;

import app.net.api.CommonRequest;

public interface Requester {

    void load(CommonRequest request, Callback callback);
}
