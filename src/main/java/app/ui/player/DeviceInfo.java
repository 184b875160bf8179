/*
 * Callback that reports an event as an ad type code and a path string.
 */
package app.ui.player;

public interface DeviceInfo {
    void onEvent(int adType, String path);
}
