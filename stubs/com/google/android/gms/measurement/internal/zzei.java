// Stand-in for play-services-measurement's monitor (zzei), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log, one channel per level. */
public final class zzei {
    private final zzeg error = new zzeg(Log.ERROR);
    private final zzeg warn = new zzeg(Log.WARN);
    private final zzeg info = new zzeg(Log.INFO);
    private final zzeg debug = new zzeg(Log.DEBUG);
    private final zzeg verbose = new zzeg(Log.VERBOSE);

    /** Wraps an app id for logging. */
    public static Object llliI(String appId) {
        return appId == null ? null : "<" + appId + ">";
    }

    public zzeg lI丨lii() {
        return error;
    }

    public zzeg Lil() {
        return warn;
    }

    public zzeg 丨lL() {
        return info;
    }

    public zzeg I11L() {
        return debug;
    }

    public zzeg iIi1() {
        return verbose;
    }
}
