/*
 * Reads the display metrics of the context's resources to give the current screen width and height
 * in pixels.
 */
package common.popup.widget.util;

import android.content.Context;

/**
 * Screen size in pixels, for sizing popups.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
