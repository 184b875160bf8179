/*
 * Sets up position tracking for one rewarded-style ad. The constructor derives a type name from
 * the ad's slot type, creates an interaction view for one render type, and wires two trackers to
 * the same root view and interaction view. showAd then forwards a reported position to one of
 * those trackers, chosen by an integer type.
 */
package renbezo.core.sdk.ads.video;

import adsdk.internal.impl.ads.core.AdModel;
import app.sdk.core.open.util.AdIdUtil;
import adsdk.internal.impl.ads.core.express.ExpressAdPositionTracker;
import renbezo.core.sdk.ads.video.tracker.RewardAdPositionTracker;
import renbezo.ui.widget.ad.interaction.view.AdViewFactory;
import renbezo.ui.widget.ad.interaction.view.InteractionAdView;

import android.content.Context;
import android.view.View;

public class RewardVideoAdLoader {
    public String adType = "rewarded_video";
    public final AdData adData;
    public View adView;
    public final Context context;
    public InteractionAdView mediaHelper;
    public RewardAdPositionTracker rewardVideoLoader;
    public ExpressAdPositionTracker positionTracker;

    public RewardVideoAdLoader(Context context, AdData adData, View rootView) {
        this.adData = adData;
        this.context = context;
        this.adView = rootView;
        // Overwrites the default type name with one derived from the slot type; that name also
        // selects the ad id passed to both trackers.
        this.adType = AdIdUtil.toTypeName(AdIdUtil.toAdType(adData.getSlotType()));
        int type = adData.getRenderType();
        // Only render type 4 gets an interaction view; the trackers receive null otherwise.
        if (type == 4) {
            this.mediaHelper = AdViewFactory.create(context, adData, adType);
        }
        this.rewardVideoLoader = new RewardAdPositionTracker(context, adData, adType, AdIdUtil.getAdId(adType));
        this.rewardVideoLoader.attachView(adView);
        this.rewardVideoLoader.setInteractionView(this.mediaHelper);
        // Built with the same arguments as the reward tracker, so both trackers watch one root
        // view and share one interaction view, which stays null unless the render type is 4.
        this.positionTracker = new ExpressAdPositionTracker(context, adData, adType, AdIdUtil.getAdId(adType));
        this.positionTracker.attachView(adView);
        this.positionTracker.setInteractionView(this.mediaHelper);
    }

    /**
     * Type 1 updates the reward tracker, type 2 the express tracker; -1 or a null position does nothing.
     */
    public void showAd(int type, AdModel.AdPosition position) {
        // Declared here so the type-2 branch can assign and null-test it in one condition.
        ExpressAdPositionTracker expressAdPositionTracker;
        if (type != -1 && position != null) {
            int x = position.x;
            int y = position.y;
            int width = position.width;
            int height = position.height;
            // Any type other than 1 or 2 returns without touching a tracker; for example, type 2
            // with x=10, y=20, width=300 and height=250 stores the position on the express tracker
            // and calls updatePosition(adView, 10, 20, 300, 250).
            if (type != 1) {
                if (type == 2 && (expressAdPositionTracker = this.positionTracker) != null) {
                    expressAdPositionTracker.setPosition(position);
                    this.positionTracker.updatePosition(this.adView, x, y, width, height);
                    return;
                }
                return;
            }
            RewardAdPositionTracker tracker = this.rewardVideoLoader;
            if (tracker != null) {
                tracker.setPosition(position);
                this.rewardVideoLoader.updatePosition(this.adView, x, y, width, height);
            }
        }
    }
}
