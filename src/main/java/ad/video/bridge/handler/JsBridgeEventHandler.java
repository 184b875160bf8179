/*
 * Routes player events to the JavaScript-facing modules of a BridgeModules host before passing
 * each one to ActionMessageHandler. A null host clears the inherited enabled flag in the
 * constructor, so every event then goes straight to the parent. Events 107 and 112 switch the
 * cover, mini end-card state and border radius between two settings, and 115 copies the video
 * module's border size and radius into the container.
 */
package ad.video.bridge.handler;

import ad.video.bridge.event.EventListener;
import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import com.ads.sdk.base.model.AdItem;
import app.ui.player.EndCardView;
import jsbridge.modules.BridgeModules;

/**
 * 桥接消息处理
 */
public final class JsBridgeEventHandler
        extends ActionMessageHandler
{
    public BridgeModules jsHost;

    public JsBridgeEventHandler(BridgeModules host, AdItem adItem, DownloadStatus webCache, CampaignTask config,
                                String key, String refer,
                                EventListener listener,
                                int tabMode,
                                boolean useJSBridge)
    {
        super(adItem, config, webCache, key, refer, listener, tabMode, useJSBridge);
        jsHost = host;
        // Disabling here keeps handleMessage from dereferencing a null jsHost.
        if (null == host) {
            enabled = false;
        }
    }

    @Override
    public final void handleMessage(int event, Object obj)
    {
        if (enabled) {
            switch (event) {
                case 8:
                    // Event 8 refreshes the border only while no end card is showing; otherwise it
                    // hides the border.
                    if (!jsHost.getJSContainerModule().isEndCardShowing()) {
                        jsHost.getJSVideoModule().refreshBorder();
                    } else {
                        jsHost.getJSVideoModule().hideBorder();
                    }
                    break;

                case 107:
                    jsHost.getJSContainerModule().setViewState(-1);
                    jsHost.getJSVideoModule().setCover(false);
                    jsHost.getJSVideoModule().setMiniEndCardState(false);
                    jsHost.getJSVideoModule().setBorderRadius(1);
                    break;

                case 112:
                    jsHost.getJSVideoModule().setCover(true);
                    jsHost.getJSVideoModule().setMiniEndCardState(true);
                    jsHost.getJSVideoModule().setBorderRadius(2);
                    break;

                case 105:
                    // Forwarded to the JS side only; the parent does not receive this event
                    event = -1;
                    // obj is used without a null check, so event 105 needs a non-null payload; its
                    // text is sent as JS event 3.
                    String endcardInfo = obj.toString();
                    jsHost.getJSNotifyProxy().sendEvent(3, endcardInfo);
                    break;
                case 115:
                    EndCardView jsvideoView = jsHost.getJSVideoModule();
                    jsHost.getJSContainerModule().updateBorderView(jsvideoView.getBorderViewWidth(), jsvideoView.getBorderViewHeight(), jsvideoView.getBorderViewRadius());
                    break;
            }
        }
        // Runs for every event, including when disabled; for 105 the parent receives -1 instead of
        // the original event.
        super.handleMessage(event, obj);
    }
}
