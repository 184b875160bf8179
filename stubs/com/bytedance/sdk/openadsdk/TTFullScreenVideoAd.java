// Stand-in for the Pangle SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** A loaded full-screen video of the SDK. */
public interface TTFullScreenVideoAd {

    /** What the app hears while the full-screen video shows. */
    interface FullScreenVideoAdInteractionListener {
    }
}
