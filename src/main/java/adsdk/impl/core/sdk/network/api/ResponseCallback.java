package adsdk.impl.core.sdk.network.api;

import vendor.impl.ads.sdk.request.callbacks.ResponseListener;

/** A ResponseListener, under the name the SDK's API tasks use for it. */
public interface ResponseCallback<T> extends ResponseListener<T> {
}
