/*
 * Receives an ImageView's current scale and rotation angle.
 */
package app.view.gesture;

import android.widget.ImageView;

public interface ImageViewPositionListener {

	void onPosition(ImageView view, float scale, float angle);
}
