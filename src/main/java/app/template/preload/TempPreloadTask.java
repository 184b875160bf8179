/*
 * Runnable that starts a temporary template preload for one ad item and routes the outcome to a
 * TempPreloadCallback built around itself. It keeps the request context through its
 * CampaignCallback, plus the template version data it was created with, so run needs no arguments.
 */
package app.template.preload;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import com.ads.sdk.base.model.AdItem;

import java.util.List;

/**
 * 模板临时预加载任务
 */
public final class TempPreloadTask implements Runnable {

    public final CampaignCallback callback;
    public final AdItem adItem;
    public final String tempUpdateAt;
    public final String tempVerId;
    public final String adTplId;
    /**
     * Passed on unchanged to handleReady when the preload succeeds and the request reports ready.
     */
    public final List adItems;

    public TempPreloadTask(CampaignCallback callback, AdItem adItem, String tempUpdateAt,
                    String tempVerId, String adTplId, List adItems) {
        this.callback = callback;
        this.adItem = adItem;
        this.tempUpdateAt = tempUpdateAt;
        this.tempVerId = tempVerId;
        this.adTplId = adTplId;
        this.adItems = adItems;
    }

    @Override
    public void run() {
        // The template name and its resolved URL come from this task's own adItem, while the item
        // argument is the callback's adItem; the new callback holds this task so it can reach the
        // request once loading ends.
        TemplateResourceManager.Holder.getInstance().preloadTemplate(
                AdRequestTask.isDebug(callback.request),
                AdRequestTask.getHandler(callback.request),
                AdRequestTask.isCacheEnabled(callback.request),
                AdRequestTask.isTemplateMode(callback.request),
                null,
                this.adItem.getTemplate().getName(),
                AdRequestTask.getTimeout(callback.request),
                callback.adItem,
                AdRequestTask.getCampaigns(callback.request),
                DownloadEvents.getInstance().resolveUrl(this.adItem.getTemplate().getName()),
                this.tempUpdateAt,
                this.tempVerId,
                this.adTplId,
                AdRequestTask.getExtra(callback.request),
                new TempPreloadCallback(this));
    }
}
