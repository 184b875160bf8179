/*
 * Applies the same event routing as the JS bridge handler, but drives MBridgeVideoView and
 * MBridgeContainerView directly, then hands every event to ActionMessageHandler. The constructor
 * clears enabled when either view is null, so the switch runs only with both views supplied.
 * Unlike the JS variant, event 105 is not intercepted and reaches the parent unchanged.
 */
package ad.video.bridge.handler;

import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import ad.video.bridge.event.EventListener;
import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import com.ads.sdk.base.model.AdItem;

/**
 * 桥接消息处理
 */
public final class MBridgeEventHandler
        extends ActionMessageHandler
{
    public MBridgeVideoView videoView;
    public MBridgeContainerView containerView;

    public MBridgeEventHandler(MBridgeVideoView videoView, MBridgeContainerView containerView, AdItem adItem, DownloadStatus webCache, CampaignTask config,
                               String key, String refer,
                               EventListener listener,
                               int tabMode,
                               boolean useJSBridge)
    {
        super(adItem, config, webCache, key, refer, listener, tabMode, useJSBridge);
        this.videoView = videoView;
        this.containerView = containerView;
        // A missing view disables all view updates, but the parent still receives every event.
        if (null == videoView || null == containerView) {
            enabled = false;
        }
    }

    @Override
    public final void handleMessage(int event, Object obj)
    {
        if (enabled) {
            switch (event) {
                case 8:
                    // Case 8 checks both views for null before use; with no container it makes the
                    // same call as when the container's check returns false.
                    if (containerView != null) {
                        if (!containerView.IL丨丨l()) {
                            if (videoView != null) {
                                videoView.丨il();
                            }
                        } else {
                            if (videoView != null) {
                                videoView.Ll丨1();
                            }
                        }
                    } else {
                        if (videoView != null) {
                            videoView.丨il();
                        }
                    }
                    break;

                case 107:
                    // Cases 107 and 112 set opposite cover and mini end-card states and pass 1 or
                    // 2 to I丨L.
                    containerView.l丨Li1LL(-1);
                    videoView.setCover(false);
                    videoView.setMiniEndCardState(false);
                    videoView.I丨L(1);
                    break;

                case 112:
                    videoView.setCover(true);
                    videoView.setMiniEndCardState(true);
                    videoView.I丨L(2);
                    break;

                case 115:
                    // Copies the video view's border width, height and radius into the container.
                    containerView.L丨1丨1丨I(videoView.getBorderViewWidth(),videoView.getBorderViewHeight(),videoView.getBorderViewRadius());
                    break;
            }
        }
        // Called whether or not enabled is set, so the parent handles every event.
        super.handleMessage(event, obj);
    }
}
