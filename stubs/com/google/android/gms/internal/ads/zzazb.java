// Stand-in for the Google Mobile Ads SDK's cancellable task (zzazb), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzazb {
    void cancel();
}
