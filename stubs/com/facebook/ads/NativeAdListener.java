// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

/** Events of a native ad; media arrive before the load is reported. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
