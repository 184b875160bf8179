/*
 * Keeps one shared, lazily created holder for the state of the rewarded or full-screen video ad in
 * play: its request data, its interaction view, the two SDK listener types and an enabled flag.
 * The fields are public as well as reachable through setters and getters, and reset returns
 * everything to the state of a fresh instance.
 */
package renbezo.core.sdk.ads.video;

import renbezo.ui.widget.ad.interaction.view.InteractionAdView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdCallbackHolder {
    public static RewardAdCallbackHolder instance;
    public AdData adRequest;
    public InteractionAdView mediaHelper;
    public TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;
    /**
     * Starts true, and reset sets it back to true.
     */
    public boolean enabled = true;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the null
     * check and assignment run without locking, and the annotation marks callers as main-thread
     * only.
     */
    @MainThread
    public static RewardAdCallbackHolder getInstance() {
        if (instance == null) {
            instance = new RewardAdCallbackHolder();
        }
        return instance;
    }
    
    public void setFullScreenListener(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getFullScreenListener() {
        return fullScreenListener;
    }

    public void setMediaHelper(InteractionAdView view) {
        this.mediaHelper = view;
    }

    public void setAdRequest(AdData adData) {
        this.adRequest = adData;
    }

    public void setRewardListener(TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        this.rewardListener = rewardAdInteractionListener;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public InteractionAdView getMediaHelper() {
        return this.mediaHelper;
    }

    @NonNull
    public AdData getAdRequest() {
        return this.adRequest;
    }

    /**
     * Nulls all four references and restores enabled to true, matching a newly constructed holder.
     */
    public void reset() {
        this.adRequest = null;
        this.rewardListener = null;
        this.fullScreenListener = null;
        this.mediaHelper = null;
        this.enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TTRewardVideoAd.RewardAdInteractionListener getRewardListener() {
        return this.rewardListener;
    }

    public void setPaused(boolean paused) {
    }
}
