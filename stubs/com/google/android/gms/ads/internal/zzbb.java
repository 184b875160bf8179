// Stand-in for the Google Mobile Ads SDK's native ad manager (zzbb), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzabz;
import com.google.android.gms.internal.ads.zzacf;
import com.google.android.gms.internal.ads.zzaxf;

public abstract class zzbb extends zza {
    public static zzabz I丨iL(zzacf ad) {
        return ad::zzsc;
    }

    public abstract void zzb(zzaxf ad);

    public abstract void zzg(int errorCode, boolean hasMore);
}
