/*
 * A Dialog that passes each touch event it receives to an optional listener before the default
 * handling, and drops that listener on dismiss.
 */
package app.common.core.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

public class TouchDialog extends Dialog {
    public TouchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface TouchListener{
        public void onTouch(MotionEvent motionEvent);
    }
    public TouchListener touchListener=null;
    public void setTouchListener(TouchListener listener){
        touchListener=listener;
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after dismiss so a closed dialog keeps no reference to the listener; it has to
        // be set again for touches to be forwarded after the next show.
        touchListener=null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener!=null){
            touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }
}
