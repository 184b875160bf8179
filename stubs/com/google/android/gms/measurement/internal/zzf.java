// Stand-in for play-services-measurement's component base (zzf), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import app.lib.analytics.measurement.internal.support.InitializableBase;

/** A measurement component bound to its app component {@link #IL1Iii}. */
public abstract class zzf extends InitializableBase {
    public final zzfl IL1Iii;

    public zzf(zzfl app) {
        super(app);
        this.IL1Iii = app;
    }

    /** Checks that the caller runs on the measurement worker thread. */
    public void I丨iL() {
        IL1Iii.Ilil().I丨iL();
    }

    @Override
    public boolean tryInitialize() {
        return false;
    }
}
