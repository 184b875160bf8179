/*
 * Runs on the loader's Timer thread 60 seconds after onUnitReady schedules it. If the load has not
 * yet ended, it marks the load ended and reports a failure through handleResult with stage -1.
 */
package app.campaign.preload;

import java.util.TimerTask;

/**
 * 加载超时任务
 */
public final class TimeoutTask extends TimerTask {

    public final CampaignLoader loader;
    public final String unitId;

    public TimeoutTask(CampaignLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        if (!CampaignLoader.isLoading(loader)) {
            CampaignLoader.setLoading(loader, true);
            loader.handleResult(unitId, -1, "", false);
        }
    }
}
