/*
 * Receives a rectangle describing an area of a view.
 */
package app.view.gesture;

import android.graphics.RectF;

public interface RectListener {

	void onRect(RectF rect);
}
