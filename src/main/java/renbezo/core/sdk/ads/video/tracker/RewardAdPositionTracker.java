package renbezo.core.sdk.ads.video.tracker;

import adsdk.internal.impl.ads.core.ClickHandlers;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

/**
 * Handles clicks on a rewarded video ad's view, reported under the ad's tag with the positions
 * its template reports.
 */
public class RewardAdPositionTracker extends ClickHandlers.AdClickHandlerImpl {

    public RewardAdPositionTracker(Context context, AdData adData, String posType, int adCount) {
        super(context, adData, posType, adCount);
    }
}
