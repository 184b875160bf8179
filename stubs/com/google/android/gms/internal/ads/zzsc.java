// Stand-in for the Google Mobile Ads SDK's ad view impression reporter (zzsc), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public final class zzsc {
    private final View view;

    public zzsc(Context context, View view) {
        this.view = view;
    }

    public final void zza(zzbgg ad) {
        zzbbd.zzen("Impression of " + ad + " in " + view);
    }
}
