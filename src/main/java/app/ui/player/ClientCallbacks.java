/*
 * Marker interface with no methods, used only as a type.
 */
package app.ui.player;

public interface ClientCallbacks {
}
