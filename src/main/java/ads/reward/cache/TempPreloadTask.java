/*
 * Runs one template preload for a RewardCacheListener when executed, and routes its result to a
 * new TempPreloadCallback bound to this task.
 */
package ads.reward.cache;

import android.os.Handler;

import com.ads.sdk.base.model.AdItem;
import app.template.preload.TemplateResourceManager;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

import java.util.List;

public final class TempPreloadTask implements Runnable {

    public final RewardCacheListener listener;
    public final String tplKey;
    public final String adKey;
    public final List adItems;
    public final String resourceUrl;
    /**
     * The item whose material supplies the template id; run dereferences it and its material, so
     * both must be non-null or a NullPointerException is thrown.
     */
    public final AdItem preloadItem;

    public TempPreloadTask(RewardCacheListener listener, AdItem preloadItem, List adItems,
                    String tplKey, String adKey, String resourceUrl) {
        this.listener = listener;
        this.preloadItem = preloadItem;
        this.adItems = adItems;
        this.tplKey = tplKey;
        this.adKey = adKey;
        this.resourceUrl = resourceUrl;
    }

    @Override
    public final void run() {
        // Controller state is read at run time, on whichever thread executes the task, not when
        // the task is constructed.
        boolean networkAvail = RewardVideoController.isNetworkAvailable(listener.controller);
        Handler handler2 = RewardVideoController.getHandler(listener.controller);
        boolean tplMode = RewardVideoController.isTplMode(listener.controller);
        boolean templateAd = RewardVideoController.isTemplateAd(listener.controller);
        String templateId = preloadItem.getMaterial().getTemplateId();
        int preloadCount = RewardVideoController.getPreloadCount(listener.controller);
        // Unlike the download tasks, this looks up the tracking info by template id rather than ad
        // id, and passes null in the fifth argument position.
        TemplateResourceManager.getInstance().preloadTemplate(
                networkAvail, handler2, tplMode, templateAd,
                null, templateId, preloadCount,
                listener.adItem, adItems,
                DownloadEvents.getInstance().getTrackInfo(templateId),
                tplKey, adKey, resourceUrl,
                RewardVideoController.getTaskTag(listener.controller),
                new TempPreloadCallback(this));
    }
}
