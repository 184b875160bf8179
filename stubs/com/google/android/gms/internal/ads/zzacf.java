// Stand-in for the Google Mobile Ads SDK's loaded native ad (zzacf), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzacf {
    String zzsc();
}
