/*
 * Reports whether the context's current resource configuration is landscape; any other orientation
 * value returns false.
 */
package app.ui.overlay;

import android.content.Context;
import android.content.res.Configuration;

public final class OrientationUtil {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
