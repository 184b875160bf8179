// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** A template-rendered ad; for video ads, the playback listener. */
public interface TTNativeExpressAd {

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    interface ExpressVideoAdListener {
    }
}
