// Stand-in for the Pangle SDK's express ad view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

import renbezo.core.sdk.ads.video.AdData;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The view an express (template-rendered) ad is drawn in. */
public class NativeExpressView extends FrameLayout {
    public AdData adData;
    public AdSlot adSlot;
    public String tag;
    public TTNativeExpressAd.ExpressVideoAdListener videoAdListener;

    public NativeExpressView(Context context) {
        super(context);
    }

    public NativeExpressView(Context context, AdData adData, AdSlot adSlot, String tag) {
        super(context);
        this.adData = adData;
        this.adSlot = adSlot;
        this.tag = tag;
    }

    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }
}
