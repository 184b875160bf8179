/*
 * Runs the template download posted by RewardCacheDownloadListener when executed, and routes its
 * result to a new TplDownloadCallback bound to this task.
 */
package ads.reward.cache;

import app.template.preload.TemplateResourceManager;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

public final class TplDownloadTask implements Runnable {

    public final String requestKey;
    public final String tplKey;
    public final String adKey;
    public final RewardCacheDownloadListener listener;

    /**
     * RewardCacheDownloadListener passes adId, placementId and requestId here as requestKey,
     * tplKey and adKey.
     */
    public TplDownloadTask(RewardCacheDownloadListener listener,
            String requestKey, String tplKey, String adKey) {
        this.listener = listener;
        this.requestKey = requestKey;
        this.tplKey = tplKey;
        this.adKey = adKey;
    }

    @Override
    public final void run() {
        // Controller state is read when run executes. adKey is passed twice, and the tracking info
        // is looked up by the listener's ad id.
        TemplateResourceManager.getInstance().downloadTemplate(
                RewardVideoController.isNetworkAvailable(listener.controller),
                RewardVideoController.getHandler(listener.controller),
                RewardVideoController.isTplMode(listener.controller),
                RewardVideoController.isTemplateAd(listener.controller),
                requestKey, tplKey, adKey,
                listener.adItem.getAdId(),
                RewardVideoController.getPreloadCount(listener.controller),
                listener.adItem, listener.adItems,
                DownloadEvents.getInstance().getTrackInfo(listener.adItem.getAdId()),
                adKey,
                RewardVideoController.getTaskTag(listener.controller),
                new TplDownloadCallback(this), true);
    }
}
