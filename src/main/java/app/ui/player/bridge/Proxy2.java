/*
 * Declares an empty marker interface that several bridge proxy classes implement.
 */
package app.ui.player.bridge;

public interface Proxy2 {
}
