/*
 * Does the same state sync against native MBridgeVideoView and MBridgeContainerView objects
 * instead of a script page, then passes each message, possibly rewritten to 16, to
 * PlayNotifyListener. Message 1 can schedule a 3-second TimeoutTask on a Timer; messages 1, 11, 12
 * and 13 cancel it through cancelTimer. Progress messages (15) compare the progress object's
 * IL1Iii value against the container's interactive type and against triggerThreshold, and reload
 * noSkip from it. If either view is null, enabled is cleared and only the base handler runs.
 */
package ad.video.bridge.handler;

import android.os.Handler;
import android.view.View;

import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import java.util.Timer;

import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import com.ads.sdk.base.model.AdItem;
import ad.video.bridge.event.EventListener;

/**
 * 视频与交互器件状态同步
 */
public final class VideoInteractionController extends PlayNotifyListener {

    public MBridgeContainerView containerView;
    public MBridgeVideoView videoView;

    public int interactiveType;
    /**
     * A negative value turns off the threshold check in message 15.
     */
    public int triggerThreshold;
    public boolean noSkip = false;

    /**
     * Handler() with no arguments binds to the constructing thread's Looper, so the controller
     * must be created on a thread that has one, or construction throws.
     */
    public Handler handler = new Handler();

    public VideoInteractionController(MBridgeVideoView videoView,
                                      MBridgeContainerView mBridgeContainerView,
                                      AdItem campaign,
                                      DownloadStatus entry,
                                      CampaignTask webCache,
                                      String requestId,
                                      String unitId,
                                      int interactiveType,
                                      int triggerThreshold,
                                      EventListener client,
                                      double adRatio,
                                      int apiVersion,
                                      boolean isPreload) {

        super(campaign,
                entry,
                webCache,
                requestId,
                unitId,
                client,
                adRatio,
                apiVersion,
                isPreload);

        this.videoView = videoView;
        this.containerView = mBridgeContainerView;
        this.interactiveType = interactiveType;
        this.triggerThreshold = triggerThreshold;

        if (videoView != null) {
            // A skip time of 0 means noSkip starts true; a null videoView leaves it false.
            noSkip = videoView.getVideoSkipTime() == 0;
        }

        // Both views are needed, because the enabled branches call into each one without null
        // checks.
        if (videoView == null || mBridgeContainerView == null) {
            enabled = false;
        }
    }

    public static MBridgeContainerView getContainerView(VideoInteractionController controller) {
        return controller.containerView;
    }

    public static MBridgeVideoView getVideoView(VideoInteractionController controller) {
        return controller.videoView;
    }

    public static Handler getHandler(VideoInteractionController controller) {
        return controller.handler;
    }

    @Override
    public final void handleMessage(int msgId, Object value) {

        if (enabled) {
            switch (msgId) {

                case 1:
                    // When this check on the container returns true, message 1 does nothing
                    // further.
                    if (containerView.ll丨L1ii()) {
                        break;
                    }

                    int interType1 = containerView.getVideoInteractiveType();
                    // Only interactive types -2 and -1 act on message 1; any other value falls
                    // through to the break.
                    if (interType1 == -2) {
                        if (containerView.I1L丨11L())
                            containerView.l丨Li1LL(2);
                    } else if (interType1 == -1) {
                        if (containerView.iI1i丨I()) {
                            containerView.l丨Li1LL(1);
                            videoView.iI丨LLL1(0, 1);
                            try {
                                // Cancelling first keeps at most one pending timeout; scheduling
                                // failures are printed and otherwise ignored.
                                cancelTimer();

                                // reverts the views after 3 seconds
                                timeoutTimer = new Timer();
                                TimeoutTask task = new TimeoutTask(this);
                                timeoutTimer.schedule(task, 3_000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            containerView.l丨Li1LL(-1);
                            videoView.iI丨LLL1(0, 2);

                            // The negative branch also drops any pending timeout, so an earlier
                            // scheduled revert cannot fire afterwards.
                            cancelTimer();
                        }
                    }

                    break;

                case 2:
                case 6:
                    videoView.I丨iL();
                    videoView.I丨L(3);

                    // As in the script handler, the end screen is shown only for interactive type
                    // 2 when the container check is false; otherwise the base sees message 16.
                    if (interactiveType == 2 && !containerView.ll丨L1ii()) {
                        containerView.Ilil(campaign.getEndScreenType());
                    } else {
                        // passed on to the base listener as message 16
                        msgId = 16;
                    }
                    break;

                case 5:

                    if (value != null && value instanceof Integer) {
                        // The Integer is unboxed; 1 becomes view status 2 and any other value
                        // becomes 1.
                        int sound = (int) value;
                        Integer viewStatus = (sound == 1 ? Integer.valueOf(2) : Integer.valueOf(1));
                        videoView.iI丨LLL1(viewStatus, -1);
                    }
                    break;

                case 8:
                    if (containerView != null) {
                        // The container's IL丨丨l() result picks Ll丨1() when true and 丨il()
                        // otherwise.
                        if (containerView.IL丨丨l()) {
                            if (videoView != null) {
                                videoView.Ll丨1();
                            }
                        } else {
                            if (videoView != null) {
                                videoView.丨il();
                            }
                        }
                    } else {
                        if (videoView != null) {
                            videoView.丨il();
                        }
                    }
                    break;
                case 10:
                    videoView.iI丨LLL1(0, 2);
                    videoView.丨1(0, 2);
                    break;
                case 11:
                case 12:
                    // Messages 11 and 12 always show the end screen here, unlike messages 2 and 6;
                    // the video stays visible only for end screen type 3.
                    cancelTimer();
                    videoView.I丨L(3);
                    videoView.I丨iL();
                    if (campaign.getEndScreenType() != 3) {
                        videoView.setVisibility(View.GONE);
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                    }

                    containerView.Ilil(campaign.getEndScreenType());
                    break;
                case 13:
                    // The timeout is dropped before ILL(0, 2), so the scheduled revert cannot run
                    // after it.
                    cancelTimer();
                    videoView.ILL(0, 2);
                    break;
                case 14:
                    if (!noSkip) {
                        videoView.ILL(0, 1);
                    }
                    break;

                case 15:

                    if (value != null && value instanceof MBridgeVideoView.Lu4e281u4e281u4e28I_2) {
                        MBridgeVideoView.Lu4e281u4e281u4e28I_2 listenVo = (MBridgeVideoView.Lu4e281u4e281u4e28I_2) value;
                        // A non-negative container type acts as a threshold, for example type 5
                        // with IL1Iii 7 calls l丨Li1LL(1) and iI丨LLL1(0, 1).
                        int videoInteractiveType = containerView.getVideoInteractiveType();
                        if (videoInteractiveType >= 0) {
                            int current = listenVo.IL1Iii;
                            if (current >= videoInteractiveType) {
                                containerView.l丨Li1LL(1);
                                videoView.iI丨LLL1(0, 1);
                            }
                        }

                        // noSkip is reloaded from I1I on every progress message, which overrides
                        // any earlier value.
                        noSkip = listenVo.I1I;
                        if (triggerThreshold >= 0) {
                            int current = listenVo.IL1Iii;
                            // With a threshold of 5, IL1Iii 5 and noSkip false, ILL(0, 2) runs and
                            // noSkip becomes true, so message 14 then leaves the close state
                            // alone.
                            if (current >= triggerThreshold && !noSkip) {
                                videoView.ILL(0, 2);
                                noSkip = true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The base class receives msgId after any rewrite to 16 above.
        super.handleMessage(msgId, value);
    }

    /**
     * Null whenever no timeout is pending; cancelTimer resets it to null.
     */
    public Timer timeoutTimer;


    /**
     * Timer.cancel discards any scheduled task, and setting the field to null makes repeated calls
     * do nothing.
     */
    public final void cancelTimer() {
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
