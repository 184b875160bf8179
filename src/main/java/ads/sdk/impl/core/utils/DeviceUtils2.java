/*
 * Small static helpers for device queries: a permission check against the app's own package,
 * SDK-level comparisons, relaxing StrictMode for the calling thread, and reading the default
 * display size. The methods keep no state and do not depend on each other, apart from
 * getScreenSize using the API 17 check; the layout code in ViewUtils2 also uses that check to
 * decide whether start and end alignment rules are available.
 */
package ads.sdk.impl.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils2 {
    // Check if we have a specific permission
    public static boolean hasPermission(String permission, Context context) {
        PackageManager pm = context.getPackageManager();
        // The package manager is asked about the calling app's own package name, so the answer
        // covers this app only.
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void permitAllThreadPolicy() {
        try {
            // This applies to the current thread only; any Throwable from building or setting the
            // policy is swallowed, and the previous policy stays in place.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } catch (Throwable th) {
        }
    }

    public static Point getScreenSize(Context context) {
        Point screenSize = new Point();

        // These are the values returned, 480 by 320, when the window service is not available.
        screenSize.x = 480;
        screenSize.y = 320;

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            final Display display = wm.getDefaultDisplay();

            if (isAtLeastJellyBeanMr1()) {
                // From API 17 the real size is read, which does not subtract window decorations
                // such as navigation bars; older versions fall back to the usable size.
                display.getRealSize(screenSize);
            } else {
                display.getSize(screenSize);
            }
        }

        return screenSize;
    }
}
