// Stand-in for the Google Mobile Ads SDK's interstitial ad manager (zzal), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzawd;

public abstract class zzal extends zza {
    protected boolean adFlag;
    protected float adValue;
    protected boolean overlayFlag;

    public static boolean l丨Li1LL(zzal manager) {
        return manager.adFlag;
    }

    public static float iI丨LLL1(zzal manager) {
        return manager.adValue;
    }

    public static boolean L丨1丨1丨I(zzal manager) {
        return manager.overlayFlag;
    }

    public abstract void zziv();

    public abstract void zzij();

    public abstract void zziw();

    public abstract void zzkg();

    public abstract void zzkf();

    public abstract void zzb(zzawd reward);
}
