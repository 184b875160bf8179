/*
 * Runnable that asks the shared TemplateResourceManager to download a tpl template for one ad unit
 * and passes the result to a TplPreloadCallback created around itself. The template id and its
 * resolved URL come from the callback's ad item, while the template URL, timeout, campaigns and
 * extra data are read from the request when run executes.
 */
package app.template.preload;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

import java.util.List;

/**
 * tpl 模板预加载任务
 */
public final class TplPreloadTask implements Runnable {

    public final CampaignCallback callback;
    public final String adUnitId;
    public final String adTplId;
    public final List adItems;

    public TplPreloadTask(CampaignCallback callback, String adUnitId, String adTplId,
                   List adItems) {
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.adTplId = adTplId;
        this.adItems = adItems;
    }

    @Override
    public void run() {
        // adTplId fills two argument positions, and the trailing false is fixed for every run of
        // this task.
        TemplateResourceManager.Holder.getInstance().downloadTemplate(
                AdRequestTask.isDebug(callback.request),
                AdRequestTask.getHandler(callback.request),
                AdRequestTask.isCacheEnabled(callback.request),
                AdRequestTask.isTemplateMode(callback.request),
                this.adUnitId,
                AdRequestTask.getTemplateUrl(callback.request),
                this.adTplId,
                this.callback.adItem.getTemplateId(),
                AdRequestTask.getTimeout(callback.request),
                callback.adItem,
                AdRequestTask.getCampaigns(callback.request),
                DownloadEvents.getInstance().resolveUrl(this.callback.adItem.getTemplateId()),
                this.adTplId,
                AdRequestTask.getExtra(callback.request),
                new TplPreloadCallback(this),
                false);
    }
}
