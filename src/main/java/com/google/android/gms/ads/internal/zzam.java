/*
 * Handles zzjx by building a zzsc from zzbls.zzsp of the held zzal and the view of the zzaxf's
 * zzdrv, then passing that same zzdrv to its zza.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzsc;

public final class zzam implements zzbhq {
    public final zzal IL1Iii;
    public final zzaxf ILil;

    public zzam(zzal zzal, zzaxf zzaxf) {
        this.IL1Iii = zzal;
        this.ILil = zzaxf;
    }

    @Override
    public final void zzjx() {
        new zzsc(this.IL1Iii.zzbls.zzsp, this.ILil.zzdrv.getView()).zza(this.ILil.zzdrv);
    }
}
