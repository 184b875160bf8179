// Stand-in for play-services-measurement's session tracker (zzjq), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

import app.lib.analytics.measurement.internal.support.EngagementTracker;

/** Tracks foreground time on a main-thread handler. */
public final class zzjq extends zzf {
    /** Engagement time of this session. */
    public final EngagementTracker Ilil;
    private Handler handler;
    private long lastActivity;

    public zzjq(zzfl app) {
        super(app);
        this.Ilil = new EngagementTracker(this);
    }

    public static synchronized Handler lI丨lii(zzjq t) {
        if (t.handler == null) {
            t.handler = new Handler(Looper.getMainLooper());
        }
        return t.handler;
    }

    /** Records activity at the given time. */
    public static void Lil(zzjq t, long time) {
        t.lastActivity = time;
    }
}
