// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** A native ad served by MoPub itself, with fixed sample texts. */
public class StaticNativeAd extends BaseNativeAd {
    @Override
    public String getTitle() {
        return "Sample ad";
    }

    @Override
    public String getText() {
        return "A sample ad shown in place of a live one.";
    }

    @Override
    public String getCallToAction() {
        return "Learn more";
    }
}
