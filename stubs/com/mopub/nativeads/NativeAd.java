// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A loaded native ad together with the renderer that draws it. */
public class NativeAd {
    private final String adUnitId;
    private final MoPubAdRenderer renderer;
    private final BaseNativeAd baseNativeAd;
    private boolean destroyed;

    public NativeAd(String adUnitId, MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        if (!destroyed) {
            renderer.renderAdView(view, baseNativeAd);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
