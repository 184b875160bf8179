package adsdk.internal.impl.ads.core.draw;

import adsdk.internal.impl.ads.core.express.DrawVideoExpressAd;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * A draw express ad with a video, played in a video view and reported under "draw_ad".
 */
public class DrawVideoAd extends DrawVideoExpressAd {

    public DrawVideoAd(Context context, AdData adData, AdSlot adSlot) {
        super(context, adData, adSlot);
    }
}
