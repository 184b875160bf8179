// Stand-in for the Google Mobile Ads SDK's unified native ad (zzabz), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzabz {
    String zzsc();
}
