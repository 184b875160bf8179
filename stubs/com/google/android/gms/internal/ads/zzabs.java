// Stand-in for the Google Mobile Ads SDK's native content ad (zzabs), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzabs extends zzacf {
}
