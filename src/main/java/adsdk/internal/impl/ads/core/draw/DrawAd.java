package adsdk.internal.impl.ads.core.draw;

import adsdk.internal.impl.ads.core.express.ExpressAdView;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * A draw express ad without a video, reported under "draw_ad"; DrawVideoAd is the one with a video.
 */
public class DrawAd extends ExpressAdView {

    public DrawAd(Context context, AdData adData, AdSlot adSlot) {
        super(context, adData, adSlot);
    }

    @Override
    public void renderView(Context context, AdData adData, AdSlot adSlot) {
        adTag = "draw_ad";
        super.renderView(context, adData, adSlot);
    }
}
