package app.campaign.callback;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import app.campaign.preload.CampaignLoader;

/** Hands the check of one ad's resource (stage 1 of a campaign load) back to the loader. */
public final class SuspendedCallbackTask implements DownloadEvents.DownloadResultCallback {
    public final CampaignLoader loader;
    public final String unitId;

    public SuspendedCallbackTask(CampaignLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void onSuccess(String resource) {
        loader.handleResult(unitId, 1, resource, true);
    }

    @Override
    public void onFailure(String resource, String message) {
        loader.handleResult(unitId, 1, resource, false);
    }
}
