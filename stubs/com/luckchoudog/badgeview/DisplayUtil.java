// Stand-in for the luckchoudog widget library (com.luckchoudog), which no registry serves: only what this app calls.
package com.luckchoudog.badgeview;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** dp to pixels for this context's display, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
