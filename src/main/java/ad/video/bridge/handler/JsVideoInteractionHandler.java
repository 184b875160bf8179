/*
 * Mirrors player messages onto a JavaScript-driven ad page reached through BridgeModules. Each
 * message id becomes calls on the page's video, container and notify modules, and the id is then
 * passed on to PlayNotifyListener. Some play-end paths rewrite the id to 16 before that hand-off,
 * so the base class sees a different message than this class received. A null jsHost clears
 * enabled, which leaves only the base behaviour.
 */
package ad.video.bridge.handler;

import android.view.View;

import com.mbridge.msdk.video.module.MBridgeVideoView;

import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import com.ads.sdk.base.model.AdItem;
import app.ui.player.EndCardView;
import jsbridge.modules.BridgeModules;
import ad.video.bridge.event.EventListener;

/**
 * 视频与交互器件状态同步
 */
public final class JsVideoInteractionHandler extends PlayNotifyListener {

    /**
     * Every enabled branch dereferences this host, which is why the constructor turns enabled off
     * when it is null.
     */
    public BridgeModules jsHost;
    /**
     * While this is true, message 14 leaves the close state alone; it is also forced true by the
     * first progress message (15).
     */
    public boolean noSkip = false;
    /**
     * Only the value 2 matters here: it lets messages 2 and 6 show the end screen directly instead
     * of deferring to message 16.
     */
    public int interactiveType;

    public JsVideoInteractionHandler(BridgeModules jsHost,
                                     AdItem campaign,
                                     DownloadStatus entry,
                                     CampaignTask webCache,
                                     String requestId,
                                     String unitId,
                                     int interactiveType,
                                     int noSkip,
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

        this.jsHost = jsHost;
        this.interactiveType = interactiveType;
        // An argument of 0 gives true, and any other value gives false, for example 1 gives false.
        this.noSkip = noSkip == 0;


        if (jsHost == null) {
            enabled = false;
        }
    }

    @Override
    public final void handleMessage(int msgId, Object value) {

        // When disabled, the switch is skipped but the super call at the end still runs with the
        // original id.
        if (enabled) {

            switch (msgId) {

                case 1:
                    // Event 1 reaches the page only while the end screen is not yet shown.
                    if (!jsHost.getJSContainerModule().isEndScreenShown()) {
                        jsHost.getJSNotifyProxy().notifyEvent(1, "");
                    }
                    break;
                case 2:
                case 6:
                    // Both 2 and 6 stop playback and set play state 3, but only 2 also emits page
                    // event 2.
                    jsHost.getJSVideoModule().stopPlayback();
                    if (msgId == 2) {
                        jsHost.getJSNotifyProxy().notifyEvent(2, "");
                    }

                    jsHost.getJSVideoModule().setPlayState(3);
                    // In mode 2, visibility and the end screen are left alone and the id becomes
                    // 16. Otherwise the video is hidden unless the end screen type is 3.
                    if (jsHost.getJSCommon().getMode() != 2) {
                        if (campaign.getEndScreenType() != 3) {
                            jsHost.getJSVideoModule().setVisible(View.GONE);
                        } else {
                            jsHost.getJSVideoModule().setVisible(View.VISIBLE);
                        }

                        // This keeps the end screen from being shown twice; when it is skipped,
                        // the base handles the case as message 16.
                        if (interactiveType == 2 && !jsHost.getJSContainerModule().isEndScreenShown()) {
                            jsHost.getJSContainerModule().showEndScreen(campaign.getEndScreenType());
                        } else {
                            // passed on to the base listener as message 16
                            msgId = 16;
                        }
                    } else {
                        msgId = 16;
                    }

                    // Video status 1 is sent on every 2/6 path, whichever branch ran above.
                    jsHost.getJSNotifyProxy().notifyVideoStatus(1);
                    break;
                case 5:
                    if (value != null && value instanceof Integer) {
                        // Value 1 maps to 2 and anything else maps to 1, so 0 becomes 1; the page
                        // receives the result as a string such as "2".
                        Integer sound = ((Integer) value).intValue() == 1 ? 2 : 1;
                        jsHost.getJSVideoModule().setSound(sound, -1);
                        jsHost.getJSNotifyProxy().notifyEvent(5, "" + sound);
                    }
                    break;
                case 8:
                    // Message 8 resumes the video unless an overlay is showing, in which case it
                    // pauses instead.
                    if (!jsHost.getJSContainerModule().isOverlayShowing()) {
                        jsHost.getJSVideoModule().resumeVideo();
                    } else {
                        jsHost.getJSVideoModule().pauseVideo();
                    }
                    break;
                case 10:
                    jsHost.getJSNotifyProxy().notifyVideoStatus(0);
                    break;
                case 11:
                case 12: {
                    // Messages 11 and 12 report status 2 for 12 and 1 for 11. In mode 2 the video
                    // stays visible and its border geometry is copied to the container instead of
                    // showing the end screen. Playback is stopped last in both cases.
                    jsHost.getJSVideoModule().setPlayState(3);
                    if (campaign.getEndScreenType() != 3) {
                        jsHost.getJSVideoModule().setVisible(View.GONE);
                    } else {
                        jsHost.getJSVideoModule().setVisible(View.VISIBLE);
                    }

                    jsHost.getJSNotifyProxy().notifyVideoStatus(msgId == 12 ? 2 : 1);

                    if (jsHost.getJSCommon().getMode() == 2) {
                        jsHost.getJSVideoModule().setVisible(View.VISIBLE);
                        EndCardView mBridgeVideoView = jsHost.getJSVideoModule();
                        jsHost.getJSContainerModule().updateVideoBorder(mBridgeVideoView.getBorderViewTop(), mBridgeVideoView.getBorderViewLeft(), mBridgeVideoView.getBorderViewWidth(), mBridgeVideoView.getBorderViewHeight(), mBridgeVideoView.getBorderViewRadius());
                    } else {
                        jsHost.getJSContainerModule().showEndScreen(campaign.getEndScreenType());
                    }

                    jsHost.getJSVideoModule().stopPlayback();
                    break;
                }
                case 13:
                    // The close state is set only if the close control is not already shown, and
                    // status -1 is always reported.
                    if (!jsHost.getJSVideoModule().isCloseShown()) {
                        jsHost.getJSVideoModule().setCloseState(0, 2);
                    }
                    jsHost.getJSNotifyProxy().notifyVideoStatus(-1);
                    break;
                case 14:
                    if (!noSkip) {
                        jsHost.getJSVideoModule().setCloseState(0, 1);
                    }
                    break;
                case 15:
                    // Progress objects of any other type are ignored; a matching one sets noSkip
                    // before forwarding progress to the page.
                    if (value != null && value instanceof MBridgeVideoView.Lu4e281u4e281u4e28I_2) {
                        MBridgeVideoView.Lu4e281u4e281u4e28I_2 listenVo = (MBridgeVideoView.Lu4e281u4e281u4e28I_2) value;

                        noSkip = true;
                        jsHost.getJSNotifyProxy().notifyProgress(listenVo);
                    }
                    break;
                case 114: {
                    // Outside mode 2, message 114 does nothing here.
                    if (jsHost.getJSCommon().getMode() == 2) {
                        EndCardView mBridgeVideoView = jsHost.getJSVideoModule();
                        jsHost.getJSContainerModule().updateVideoBorder(mBridgeVideoView.getBorderViewTop(), mBridgeVideoView.getBorderViewLeft(), mBridgeVideoView.getBorderViewWidth(), mBridgeVideoView.getBorderViewHeight(), mBridgeVideoView.getBorderViewRadius());
                    }

                    break;
                }
                case 116: {
                    // Unlike 114, this runs in every mode and passes only width, height and
                    // radius, not the position.
                    EndCardView mBridgeVideoView = jsHost.getJSVideoModule();
                    jsHost.getJSContainerModule().resizeVideoBorder(mBridgeVideoView.getBorderViewWidth(), mBridgeVideoView.getBorderViewHeight(), mBridgeVideoView.getBorderViewRadius());

                    break;
                }
                case 123:
                case 124:
                    // Message 123 maps to page event 7 and 124 maps to event 6.
                    jsHost.getJSNotifyProxy().notifyEvent(msgId == 123 ? 7 : 6, "");
                    break;
                case 125:
                    jsHost.getJSContainerModule().dismissOverlay();
                    break;
                default:
                    break;
            }
        }

        // The base class receives msgId after any rewrite to 16 above.
        super.handleMessage(msgId, value);
    }

}
