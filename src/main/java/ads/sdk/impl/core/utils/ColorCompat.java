package ads.sdk.impl.core.utils;

import android.content.Context;
import android.os.Build;

/** Reads a colour resource the same way on every API level. */
public final class ColorCompat {

    private ColorCompat() {
    }

    public static int getColor(int colorResId, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorResId);
        }
        return context.getResources().getColor(colorResId);
    }
}
