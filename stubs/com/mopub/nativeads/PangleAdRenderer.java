// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Renders mediated Pangle ads into the PangleAdViewBinder's layout. */
public class PangleAdRenderer extends LayoutRenderer {

    public PangleAdRenderer(PangleAdViewBinder viewBinder) {
        super(viewBinder.layoutId, viewBinder.titleId, viewBinder.descriptionTextId, viewBinder.callToActionId);
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return ad instanceof PangleAdNative.PangleNativeAd;
    }
}
