/*
 * Receives an ImageView that is passed as non-null.
 */
package app.view.gesture;

import android.widget.ImageView;

public interface ImageListener {

	void onImage(ImageView nonNullImageView);
}
