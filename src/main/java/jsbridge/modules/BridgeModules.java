/*
 * Declares the accessors a bridge object exposes for the player's views, controls, listeners,
 * reward markers and activity proxy; JsModuleBase keeps any bound object implementing it.
 */
package jsbridge.modules;

import app.ui.player.ActivityProxy;
import app.ui.player.EndCardView;
import app.ui.player.MarkerInterface;
import app.ui.player.PlaybackControls;
import app.ui.player.PlayerView;
import app.ui.player.VideoEventListener;
import app.ui.player.VideoViewHost;

public interface BridgeModules {

    VideoViewHost getJSNotifyProxy();

    PlaybackControls getJSContainerModule();

    EndCardView getJSVideoModule();

    VideoEventListener getJSBTModule();

    PlayerView getJSCommon();

    MarkerInterface getIJSRewardVideoV1();
    
    ActivityProxy getActivityProxy();
}
