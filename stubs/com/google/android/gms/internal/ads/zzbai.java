// Stand-in for the Google Mobile Ads SDK's rate limiter (zzbai), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class zzbai {
    private final long intervalMillis;
    private long last;

    public zzbai(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last < intervalMillis) {
            return false;
        }
        last = now;
        return true;
    }
}
