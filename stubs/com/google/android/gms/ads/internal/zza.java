// Stand-in for the Google Mobile Ads SDK's ad manager base (zza), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzwb;

public abstract class zza {
    public zzbw zzbls;
    public zzbl zzblr;
    public boolean zzblq;

    public abstract boolean zzc(zzwb request);

    public abstract void zzb(zzwb request);

    public abstract void onAdClicked();

    public abstract void I1IILIIL(String adSource);
}
