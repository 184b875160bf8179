// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

/** Load, click and impression events of an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
