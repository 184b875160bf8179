package app.ui.player;

/** Marks the reward-video (v1) JS module a BridgeModules object exposes. */
public interface MarkerInterface {
}
