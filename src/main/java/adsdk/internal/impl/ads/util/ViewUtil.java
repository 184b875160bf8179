package adsdk.internal.impl.ads.util;

import android.content.Context;
import android.view.View;

/** View geometry helpers of the ad SDK code. */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** The view's position on screen, or null without a view. */
    public static int[] getViewLocation(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The view's width and height, or null without a view. */
    public static int[] getViewSize(View view) {
        return view == null ? null : new int[] {view.getWidth(), view.getHeight()};
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
