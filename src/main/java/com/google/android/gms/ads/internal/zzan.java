/*
 * Adapts zzavr callbacks onto one wrapped zzal by forwarding each to a zzal method; no other state
 * is kept and no callback does anything beyond the forward.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzavr;
import com.google.android.gms.internal.ads.zzawd;

public final class zzan implements zzavr {
    public final zzal I丨L;

    public zzan(zzal zzal) {
        this.I丨L = zzal;
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        this.I丨L.zziv();
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        this.I丨L.zzij();
    }

    @Override
    public final void onRewardedVideoAdOpened() {
        this.I丨L.zziw();
    }

    @Override
    public final void onRewardedVideoCompleted() {
        this.I丨L.zzkg();
    }

    @Override
    public final void onRewardedVideoStarted() {
        this.I丨L.zzkf();
    }

    @Override
    public final void zzc(zzawd zzawd) {
        this.I丨L.zzb(zzawd);
    }

    /**
     * The names on the two sides do not match one to one: zzkh is routed to onAdClicked, and zzc
     * hands its zzawd unchanged to zzb.
     */
    @Override
    public final void zzkh() {
        this.I丨L.onAdClicked();
    }
}
