/*
 * Adds an onRequest notification carrying request info to the same view-type and tracking-data
 * result callback.
 */
package adsdk.internal.impl.ads.core.express;

import adsdk.internal.impl.ads.core.AdModel.RequestInfo;
import adsdk.internal.impl.ads.core.AdModel.TrackingData;

public interface ExpressAdExtendedCallback {

    void onRequest(RequestInfo info);

    void onResult(int viewType, TrackingData trackingData);
}
