// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.common.util;

import android.content.Context;

/** Pixel and dip conversions for the device's screen density. */
public class Dips {
    public static int pixelsToIntDips(float pixels, Context context) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }
}
