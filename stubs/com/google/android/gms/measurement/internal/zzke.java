// Stand-in for play-services-measurement's service start state (zzke), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzke {
    public final zzfl app;

    public zzke(zzfl app) {
        this.app = app;
    }
}
