// Stand-in for the Google Mobile Ads SDK's ad loader builder (zzxh), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

public abstract class zzxh {
    public abstract zzxd zzkd();

    public abstract void zzb(zzxa listener);

    public abstract void zza(zzacp options);

    public abstract void zza(zzaeb listener);

    public abstract void zza(zzaee listener);

    public abstract void zza(zzaeq listener);

    public abstract void zza(zzagf listener);

    public abstract void zza(zzafz listener);

    public abstract void zza(String templateId, zzaek templateListener, zzaeh clickListener);

    public abstract void zza(zzaen listener, zzwf adSize);

    public abstract void zzb(zzxz holder);

    public abstract void zza(PublisherAdViewOptions options);
}
