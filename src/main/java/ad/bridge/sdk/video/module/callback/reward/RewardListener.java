package ad.bridge.sdk.video.module.callback.reward;

/** What an app hears from a reward video of the ad SDK. */
public interface RewardListener {
    void onVideoLoadSuccess(String requestId, String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onShowFail(String message);

    /** The video closed; rewarded tells whether it was watched far enough for the reward. */
    void onAdClose(boolean rewarded);
}
