// Stand-in for the Google Mobile Ads SDK's view signal holder (zzcu), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public final class zzcu {
    private final zzcq tracker;

    public zzcu(zzcq tracker) {
        this.tracker = tracker;
    }

    public final zzcq zzab() {
        return tracker;
    }

    public final void zza(MotionEvent event) {
    }
}
