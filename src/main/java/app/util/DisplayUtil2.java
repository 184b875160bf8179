package app.util;

import android.content.Context;

/**
 * Screen size in pixels, for views that size themselves to the screen.
 */
public class DisplayUtil2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
