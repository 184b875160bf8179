/*
 * Resolves a color resource to its int value, using Context.getColor when the version check passes
 * and the deprecated Resources.getColor otherwise.
 */
package ads.sdk.impl.core.utils;

import android.content.Context;

public class DeviceInfo {
    @SuppressWarnings("deprecation")
    public static int getColor2(int resId, Context context) {
        if (DeviceUtils2.isAtLeastMarshmallow()) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }
}
