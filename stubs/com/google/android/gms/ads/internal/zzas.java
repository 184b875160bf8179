// Stand-in for the Google Mobile Ads SDK's ad click helper (zzas), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzbgg;

public final class zzas {
    public static void L丨1丨1丨I(zzbgg source) {
        zzbbd.zzen("Click handled by the mapper of " + source);
    }
}
