// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** Told when a rewarded ad has been watched. */
public interface AdRewardCallback {
    void onReward(RewardResult reward);
}
