// Stand-in for the Google Mobile Ads SDK's ad task handler (zzay), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public interface zzay {
    void IL1Iii(Runnable task);
}
