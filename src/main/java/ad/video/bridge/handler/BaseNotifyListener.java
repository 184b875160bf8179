package ad.video.bridge.handler;

import ad.video.bridge.event.EventListener;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import app.reward.cache.DownloadStatus;
import com.ads.sdk.base.model.AdItem;

import java.util.Timer;

/**
 * Base of the reward video's message handlers: keeps the ad, its download task and unit setting,
 * and passes every message (handleMessage) on as an event to the app's listener (onEvent). While
 * enabled is false the subclasses skip their own handling. status is the play status (1 playing,
 * 2 completed), result what was sent back for it.
 */
public class BaseNotifyListener extends SuspendedCallbackTask {
    public AdItem campaign;
    public AdItem adItem;
    public CampaignTask campaignTask;
    public DownloadStatus setting;
    public String unitId;
    public String extraInfo;
    public EventListener eventListener;
    public int apiVersion;
    public boolean isPreload;
    public boolean isVideoMode;
    public boolean enabled = true;
    public boolean closed;
    public boolean finished;
    public int status;
    public int result;
    public int playState;
    public int progress;
    public Timer timer;
    public long timeoutAt;

    public BaseNotifyListener(AdItem campaign, CampaignTask campaignTask, DownloadStatus setting, String unitId,
                              String extraInfo, EventListener eventListener, int apiVersion, boolean isPreload) {
        this.campaign = campaign;
        this.adItem = campaign;
        this.campaignTask = campaignTask;
        this.setting = setting;
        this.unitId = unitId;
        this.extraInfo = extraInfo;
        this.eventListener = eventListener;
        this.apiVersion = apiVersion;
        this.isPreload = isPreload;
        this.isVideoMode = campaign != null;
    }

    public void handleMessage(int msgId, Object value) {
        onEvent(msgId, value);
    }

    @Override
    public void onEvent(int event, Object obj) {
        if (eventListener != null) {
            eventListener.onEvent(event, obj);
        }
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void sendResult(int result) {
        this.result = result;
    }

    /** The ad closes: nothing more is handled. */
    public void close() {
        closed = true;
        enabled = false;
        stopTimer();
    }

    /** Clears the play state of a finished or restarted video. */
    public void resetState() {
        playState = 0;
        progress = 0;
    }

    public void updatePlayState() {
        playState = 1;
    }

    public void refreshProgress() {
        progress++;
    }

    public void clearTimeout() {
        timeoutAt = 0;
    }

    public void finishPlay() {
        finished = true;
        playState = 2;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Lets go of the download task once the video is done with. */
    public void releaseResources() {
        campaignTask = null;
    }
}
