// Stand-in for the Pangle SDK's network error (com.bytedance.sdk.component.adnet.err.VAdError), which no registry serves: only what this app calls.
package com.bytedance.sdk.component.adnet.err;

import sdk.component.net.http.kit.base.NetworkResponse;

/** Why a request failed: the failure, or the answer the server gave. */
public class VAdError extends Exception {
    public final NetworkResponse networkResponse;

    public VAdError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VAdError(NetworkResponse response) {
        super(response == null ? "No response" : "HTTP " + response.statusCode);
        networkResponse = response;
    }
}
