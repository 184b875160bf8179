/*
 * Runs one template download for a RewardCacheListener when executed, and routes its result to a
 * new TempCacheCallback bound to this task.
 */
package ads.reward.cache;

import app.template.preload.TemplateResourceManager;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

import java.util.List;

public final class TempCacheTask implements Runnable {

    public final RewardCacheListener listener;
    public final String tplKey;
    public final String adKey;
    public final String requestKey;
    /**
     * Raw list kept for the callback, which passes it to the readiness check and the success
     * report.
     */
    public final List adItems;

    public TempCacheTask(RewardCacheListener listener, String tplKey, String adKey, String requestKey, List adItems) {
        this.listener = listener;
        this.tplKey = tplKey;
        this.adKey = adKey;
        this.requestKey = requestKey;
        this.adItems = adItems;
    }

    @Override
    public final void run() {
        // Controller state such as network availability and handler is read when run executes, not
        // when the task is built. requestKey is passed twice, and the tracking info is looked up
        // by the listener's ad id.
        TemplateResourceManager.getInstance().downloadTemplate(
                RewardVideoController.isNetworkAvailable(listener.controller),
                RewardVideoController.getHandler(listener.controller),
                RewardVideoController.isTplMode(listener.controller),
                RewardVideoController.isTemplateAd(listener.controller),
                tplKey, adKey, requestKey,
                listener.adItem.getAdId(),
                RewardVideoController.getPreloadCount(listener.controller),
                listener.adItem, adItems,
                DownloadEvents.getInstance().getTrackInfo(listener.adItem.getAdId()),
                requestKey,
                RewardVideoController.getTaskTag(listener.controller),
                new TempCacheCallback(this), true);
    }
}
