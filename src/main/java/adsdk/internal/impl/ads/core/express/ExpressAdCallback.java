/*
 * Receives one result as a view type together with its tracking data.
 */
package adsdk.internal.impl.ads.core.express;

import adsdk.internal.impl.ads.core.AdModel.TrackingData;

public interface ExpressAdCallback {

    void onResult(int viewType, TrackingData trackingData);
}
