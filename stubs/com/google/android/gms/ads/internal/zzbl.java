// Stand-in for the Google Mobile Ads SDK's ad refresh controller (zzbl), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzwb;

public final class zzbl {
    private boolean scheduled;
    private zzwb request;

    public static void IL1Iii(zzbl controller, boolean scheduled) {
        controller.scheduled = scheduled;
    }

    public static zzwb ILil(zzbl controller) {
        return controller.request;
    }

    public final void zzg(zzwb request) {
        this.request = request;
        this.scheduled = true;
    }
}
