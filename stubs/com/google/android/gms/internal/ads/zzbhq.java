// Stand-in for the Google Mobile Ads SDK's ad view callback (zzbhq), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzbhq {
    void zzjx();
}
