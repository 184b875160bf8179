/*
 * Receives a tap on a view at x and y.
 */
package app.view.gesture;

import android.view.View;

public interface ViewTapListener {
	
	void onViewTap(View v, float x, float y);
	
}
