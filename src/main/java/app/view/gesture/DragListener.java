/*
 * Receives the drag movement since the last report, on each axis.
 */
package app.view.gesture;

public interface DragListener {

	void onDrag(float dx, float dy);
}
