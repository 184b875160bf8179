/*
 * Empty marker interface; unlike BaseMarkerView it extends nothing.
 */
package app.feed.view;

public interface MarkerView {
}
