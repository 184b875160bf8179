// Stand-in for the Google Mobile Ads SDK's request filler (zzun), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzun {
    void zza(zzvp target);
}
