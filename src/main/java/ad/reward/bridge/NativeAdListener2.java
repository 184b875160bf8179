package ad.reward.bridge;

import com.ads.sdk.base.model.AdItem;

import java.util.List;

/**
 * Listener for native ad load, click, frame and impression callbacks.
 */
public interface NativeAdListener2 {
    /**
     * Called when an ad is clicked.
     * @param item The clicked ad item
     */
    void onAdClick(AdItem item);

    /**
     * Called when ad frames are loaded.
     * @param ads List of ad info for the frames
     */
    void onAdFramesLoaded(List<AdInfo> ads);

    /**
     * Called when ad load fails.
     * @param error Error message
     */
    void onAdLoadError(String error);

    /**
     * Called when ads are successfully loaded.
     * @param ads List of loaded ad items
     * @param index Additional value reported with the loaded ads
     */
    void onAdLoaded(List<AdItem> ads, int index);

    /**
     * Called for impression logging.
     * @param what Value reported with the impression
     */
    void onLoggingImpression(int what);
}
