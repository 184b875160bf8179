/*
 * Marker subtype of DeviceInfo that adds no methods of its own.
 */
package app.ui.player;

public interface VideoEventListener extends DeviceInfo {
}
