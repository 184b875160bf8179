/*
 * Receives a pinch scale factor around a focus point.
 */
package app.view.gesture;

public interface ScaleListener {

	void onScale(float scaleFactor, float focusX, float focusY);
}
