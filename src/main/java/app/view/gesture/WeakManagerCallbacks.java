package app.view.gesture;

import android.view.MotionEvent;

/**
 * Pointer helpers for the gesture detectors.
 */
public class WeakManagerCallbacks {

	/**
	 * The index of the pointer that went up or down, from a MotionEvent action.
	 */
	public static int getPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
