// Stand-in for the Google Mobile Ads SDK's native app install ad (zzabu), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzabu extends zzacf {
}
