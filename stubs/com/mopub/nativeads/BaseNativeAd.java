// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** The network's ad behind a NativeAd: the texts a renderer puts into its layout. */
public abstract class BaseNativeAd {
    public abstract String getTitle();

    public abstract String getText();

    public abstract String getCallToAction();
}
