// Stand-in for the Google Mobile Ads SDK's display utilities (zzbat), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbat {
    public static int zzb(Context context, int pixels) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }
}
