package adsdk.internal.impl.ads.core.express;

import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * A feed express ad (ad type 5) without a video.
 */
public class ConnectionReleaseTask extends ExpressAdView {

    public ConnectionReleaseTask(Context context, AdData adData, AdSlot adSlot) {
        super(context, adData, adSlot);
    }
}
