/*
 * Intercepts integer-coded player events before passing them to an outer EventListener: load,
 * start, end, progress and init reports go to EventReporter, and some codes also resume downloads,
 * stop timers or release resources. Boolean flags on the instance make each one-shot report fire
 * at most once, and a progress event can be renamed to code 17 the first time playback passes a
 * set share of the duration. Any Throwable is caught and logged, so an event that fails before
 * forwarding never reaches eventListener.
 */
package ad.video.bridge.handler;

import com.ads.sdk.base.model.AdItem;
import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadManager;
import app.sdk.SdkInfo;
import app.util.prefs.Logger2;
import ad.video.bridge.event.EventListener;
import ad.bridge.sdk.video.module.report.EventReporter;

import com.mbridge.msdk.video.module.MBridgeVideoView;

import java.util.Map;

public class PlayNotifyListener extends BaseNotifyListener {
    /**
     * Assigned only in video mode, so outside it updateProgress receives null here.
     */
    public Map<Integer, String> eventMap;
    /**
     * The four sent flags are set in this class but never cleared by it, so each report fires at
     * most once per instance.
     */
    public boolean loadSent;
    public boolean initSent;
    public boolean startSent;
    public boolean endSent;
    public boolean progressDone = false;
    /**
     * The constructor always overwrites this default with its ratio argument.
     */
    public double progressRatio = 1.0d;

    public PlayNotifyListener(AdItem ad, DownloadStatus item, CampaignTask task, String unitId,
            String extraInfo, EventListener eventListener, double ratio, int ms, boolean native2) {
        super(ad, task, item, unitId, extraInfo, eventListener, ms, native2);
        if (this.isVideoMode) {
            this.eventMap = ad.getEventMap();
        }
        this.progressRatio = ratio;
    }

    @Override
    public void onEvent(int what, Object obj) {
        try {
            switch (what) {
                case 2:
                case 6:
                case 16:
                    // Codes 2, 6 and 16 all lead to the same single load report, whichever arrives
                    // first.
                    if (this.isVideoMode && !this.loadSent) {
                        this.loadSent = true;
                        resetState();
                        EventReporter.sendLoad(SdkInfo.getInstance().getContext(), this.adItem);
                    }
                    break;
                case 7:
                    // Only an Integer payload counts: state 2 sends the end report and state 1 the
                    // start report, each once, and other values are ignored.
                    if (this.isVideoMode && obj != null && (obj instanceof Integer)) {
                        int state = ((Integer) obj).intValue();
                        if (state == 2) {
                            if (!this.endSent) {
                                this.endSent = true;
                                EventReporter.sendEnd(SdkInfo.getInstance().getContext(), this.adItem);
                            }
                        } else if (state == 1 && !this.startSent) {
                            this.startSent = true;
                            EventReporter.sendStart(SdkInfo.getInstance().getContext(), this.adItem);
                        }
                    }
                    break;
                case 11:
                    DownloadManager.getInstance().resumeAll(false);
                    resetState();
                    break;
                case 12:
                    // The unit id is updated before the reset and teardown calls that follow.
                    if (obj != null && (obj instanceof String)) {
                        setUnitId((String) obj);
                    }
                    resetState();
                    stopTimer();
                    releaseResources();
                    finishPlay();
                    DownloadManager.getInstance().resumeAll(false);
                    break;
                case 13:
                    stopTimer();
                    releaseResources();
                    break;
                case 15:
                    updatePlayState();
                    clearTimeout();
                    refreshProgress();
                    int currentTime;
                    int duration = 0;
                    // Without a progress bean both values start at zero, and duration may then be
                    // filled in from the ad item.
                    if (obj != null && (obj instanceof MBridgeVideoView.Lu4e281u4e281u4e28I_2)) {
                        MBridgeVideoView.Lu4e281u4e281u4e28I_2 iPlayProgressReportBean = (MBridgeVideoView.Lu4e281u4e281u4e28I_2) obj;
                        currentTime = iPlayProgressReportBean.IL1Iii;
                        duration = iPlayProgressReportBean.ILil;
                    } else {
                        currentTime = 0;
                    }
                    // If both the bean and the ad item give 0, the threshold is 0, so the first
                    // progress event already reaches it.
                    if (duration == 0) {
                        AdItem campaign = this.adItem;
                        if (campaign != null) {
                            duration = campaign.getDuration();
                        }
                    }
                    EventReporter.sendProgress(SdkInfo.getInstance().getContext(), this.adItem, currentTime, duration,
                            this.extraInfo);
                    EventReporter.updateProgress(this.adItem, this.eventMap, this.campaignTask, currentTime);
                    if (!this.initSent) {
                        this.initSent = true;
                        EventReporter.sendInit(this.adItem, this.campaignTask);
                    }
                    // Once the played share reaches the ratio, forward the event as 17 instead
                    if (!this.progressDone && currentTime >= ((double) duration) * this.progressRatio) {
                        this.progressDone = true;
                        what = 17;
                    }
                    Logger2.debug("NotifyListener", "onPlayProgress:" + currentTime);
                    break;
                default:
                    break;
            }
            // Each event is forwarded here, carrying 17 in place of 15 on the crossing event,
            // unless an earlier step threw.
            this.eventListener.onEvent(what, obj);
        } catch (Throwable th) {
            Logger2.error("NotifyListener", th.getMessage(), th);
        }
    }
}
