// Stand-in for the Google Mobile Ads SDK's ad overlay request (AdOverlayInfoParcel), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbgg;

public final class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(zza clickListener, zza overlayListener, zza gmsgListener, zzbgg adView, int orientation,
                               zzbbi versionInfo, String url, zzaq settings) {
    }
}
