package ad.reward.bridge;

import android.text.TextUtils;

import app.ads.core.util.AdCacheUtil;
import app.util.prefs.Logger2;
import ads.reward.cache.RewardVideoController;
import ad.bridge.sdk.video.module.callback.reward.RewardListener;
import ad.bridge.sdk.video.module.callback.reward.RewardListenerWrapper;

/**
 * Handler for reward video ads.
 */
public class RewardVideoHandler {
    /**
     * Public and nullable: while it is null, every method below does nothing and isReady returns
     * false.
     */
    public RewardVideoController handler;

    /**
     * Creates a new reward video handler and begins loading.
     *
     * @param placementId The placement ID
     * @param unitId The ad unit ID
     */
    public RewardVideoHandler(String placementId, String unitId) {
        String unitId1 = AdCacheUtil.getCachedValue(unitId);
        if (!TextUtils.isEmpty(unitId1)) {
            AdCacheUtil.cacheValue(unitId, unitId1);
        }
        // loadAd is final, so this call from the constructor cannot reach a subclass override
        // before the subclass is initialized.
        this.loadAd(placementId, unitId);
    }

    /**
     * Shows the loaded reward video to the user.
     */
    public void show() {
        if (this.handler != null) {
            this.handler.showVideo(true);
        }

    }

    /**
     * Creates the controller if needed and passes the given IDs to it.
     *
     * @param placementId The placement ID
     * @param unitId The ad unit ID
     */
    public final void loadAd(String placementId, String unitId) {
        try {
            // The controller is created once; later calls reuse it and only pass the new IDs to
            // init.
            if (this.handler == null) {
                this.handler = new RewardVideoController();
                this.handler.setInterstitialMode(false);
            }

            this.handler.init(placementId, unitId);
        } catch (Throwable e) {
            // Any failure, including an Error, is logged and swallowed, so the constructor still
            // returns; if creation failed, handler stays null.
            Logger2.error("MBRewardVideoHandler", e.getMessage(), e);
        }

    }

    /**
     * Checks if the reward video is ready to be shown.
     *
     * @return true if the video is loaded and ready
     */
    public boolean isReady() {
        return this.handler != null ? this.handler.isReady(false) : false;
    }

    /**
     * Sets a listener to receive reward video callbacks.
     *
     * @param rewardViewListener The listener to receive reward events
     */
    public void setRewardListener(RewardListener rewardViewListener) {
        // A listener passed while no controller exists is dropped, not kept for later.
        if (this.handler != null) {
            this.handler.setRewardListener(new RewardListenerWrapper(rewardViewListener));
        }

    }

    /**
     * Sets the orientation for the video playback.
     *
     * @param orientation Screen orientation
     */
    public void setOrientation(int orientation) {
        if (this.handler != null) {
            this.handler.setOrientation(orientation);
        }

    }

    /**
     * Passes a key and a value to the controller.
     *
     * @param key The event key
     * @param value The event value
     */
    public void notifyEvent(String key, String value) {
        if (this.handler != null) {
            this.handler.notifyEvent(null, key, value);
        }

    }
}
