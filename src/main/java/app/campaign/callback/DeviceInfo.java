package app.campaign.callback;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import app.campaign.preload.CampaignLoader;

/** Hands the download of a unit's ad page (stage 3 of a campaign load) back to the loader. */
public final class DeviceInfo implements DownloadEvents.DownloadResultCallback {
    public final CampaignLoader loader;
    public final String unitId;

    public DeviceInfo(CampaignLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void onSuccess(String url) {
        loader.handleResult(unitId, 3, url, true);
    }

    @Override
    public void onFailure(String url, String message) {
        loader.handleResult(unitId, 3, url, false);
    }
}
