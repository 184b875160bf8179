// Stand-in for play-services-measurement's app id source (zzea), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** Knows the measured app's id. */
public final class zzea {
    private final zzfl app;

    zzea(zzfl app) {
        this.app = app;
    }

    public String LlLI1() {
        return app.ILil().getPackageName();
    }
}
