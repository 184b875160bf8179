package adsdk.internal.impl.ads.core.feed;

import adsdk.internal.impl.ads.core.express.ExpressAdView;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * A native express ad (ad type 2) without a video; NativeVideoExpressAd is the one with a video.
 */
public class NativeExpressAd extends ExpressAdView {

    public NativeExpressAd(Context context, AdData adData, AdSlot adSlot) {
        super(context, adData, adSlot);
    }
}
