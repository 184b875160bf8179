/*
 * Provides an empty Proxy2 implementation with no members or behavior.
 */
package app.ui.player.bridge;

public class DefaultProxy implements Proxy2 {
}
