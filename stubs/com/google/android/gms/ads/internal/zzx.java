// Stand-in for the Google Mobile Ads SDK's ad manager (zzx), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaxf;

public abstract class zzx extends zza {
    public abstract void iI丨LLL1(zzaxf ad);
}
