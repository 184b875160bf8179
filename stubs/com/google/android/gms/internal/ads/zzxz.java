// Stand-in for the Google Mobile Ads SDK's correlation id holder (zzxz), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzxz {
}
