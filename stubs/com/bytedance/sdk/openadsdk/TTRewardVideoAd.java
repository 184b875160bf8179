// Stand-in for the Pangle SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

/** A loaded reward video of the SDK. */
public interface TTRewardVideoAd {

    /** What the app hears while the reward video shows. */
    interface RewardAdInteractionListener {
    }
}
