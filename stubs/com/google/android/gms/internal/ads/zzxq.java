// Stand-in for the Google Mobile Ads SDK's ad listener (zzxq), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzxq {
}
