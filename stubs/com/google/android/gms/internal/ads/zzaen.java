// Stand-in for the Google Mobile Ads SDK's ad view listener (zzaen), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzaen {
}
