// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

/** Renders MoPub's own ads into the ViewBinder's layout. */
public class MoPubStaticNativeAdRenderer extends LayoutRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        super(viewBinder.layoutId, viewBinder.titleId, viewBinder.textId, viewBinder.callToActionId);
        this.viewBinder = viewBinder;
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
        super.renderAdView(view, ad);
        if (viewBinder.sponsoredTextId != 0) {
            View sponsored = view.findViewById(viewBinder.sponsoredTextId);
            if (sponsored instanceof TextView) {
                ((TextView) sponsored).setText("Sponsored");
            }
        }
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return ad instanceof StaticNativeAd;
    }
}
