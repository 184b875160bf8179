// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

/** A pop-up (interaction) ad: shown over an activity; its listener hears shows, clicks and dismissals. */
public interface TTInteractionAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();
}
