/*
 * Runs on a background thread started by CampaignLoader.onUnitReady, emptying the ad store and
 * then caching the payload's ads.
 */
package app.campaign.preload;

import ad.cache.AdCache;
import app.ads.core.model.AdPayload;
import app.sqlite.helper.AdStore;
import app.sqlite.helper.ContextProvider;

/**
 * 后台线程：清理并缓存 campaign
 */
public final class PreloadTask implements Runnable {

    public final CampaignLoader loader;
    public final AdPayload payload;

    public PreloadTask(CampaignLoader loader, AdPayload payload) {
        this.loader = loader;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The store is cleared even for a null or empty payload, leaving nothing cached then.
        AdStore.getInstance(ContextProvider.getHelper(CampaignLoader.getContext(loader))).clear();
        if (payload != null && payload.getAds() != null && payload.getAds().size() > 0) {
            AdCache.cacheAd(CampaignLoader.getContext(loader), payload.getAds());
        }
    }
}
