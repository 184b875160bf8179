package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in pixels and dp conversion, for views that size themselves to the screen. The
 * forms without a Context read the system display metrics.
 */
public class DisplayUtil2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
