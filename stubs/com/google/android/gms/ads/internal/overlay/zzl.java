// Stand-in for the Google Mobile Ads SDK's overlay launcher (zzl), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzl {
    public static void zza(Context context, AdOverlayInfoParcel overlay, boolean fromClick) {
        // No ad service here: the overlay is logged, not opened.
        zzbbd.zzen("Overlay not opened.");
    }
}
