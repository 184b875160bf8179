/*
 * zzbhr callback that, when zzjw fires, passes the stored runnable to zzayh.zzd unless the ad
 * info's zzehi flag is set.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzayh;
import com.google.android.gms.internal.ads.zzbhr;

public final class zzz implements zzbhr {
    public final zzaxf IL1Iii;
    public final Runnable ILil;

    public zzz(zzaxf adInfo, Runnable runnable) {
        this.IL1Iii = adInfo;
        this.ILil = runnable;
    }

    @Override
    public final void zzjw() {
        zzaxf adInfo = this.IL1Iii;
        Runnable runnable = this.ILil;
        // When zzehi is true, this callback never hands the runnable to zzayh.zzd.
        if (!adInfo.zzehi) {
            zzayh.zzd(runnable);
        }
    }
}
