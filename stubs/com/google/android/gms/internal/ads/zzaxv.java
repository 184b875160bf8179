// Stand-in for the Google Mobile Ads SDK's background task (zzaxv), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public abstract class zzaxv {
    public abstract void zzki();

    public abstract void onStop();

    public void cancel() {
        onStop();
    }
}
