package app.ui.player;

/** The host activity's side of the reward-video JS bridge, as exposed by BridgeModules. */
public interface ActivityProxy {
}
