package app.ads.core.widget.overlay.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Puts an overlay view (such as an end card) on top of a container view. */
public final class TaskViewHelper {
    private static TaskViewHelper instance;

    public static synchronized TaskViewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TaskViewHelper();
        }
        return instance;
    }

    /** Adds the overlay to the container (once) and shows it in front. */
    public void showOnView(View container, View overlay) {
        if (!(container instanceof ViewGroup) || overlay == null) {
            return;
        }
        if (overlay.getParent() == null) {
            ((ViewGroup) container).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }
}
