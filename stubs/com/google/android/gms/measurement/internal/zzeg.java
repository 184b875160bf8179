// Stand-in for play-services-measurement's log channel (zzeg), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** One level of the measurement monitor: writes to the Android log under "FA". */
public final class zzeg {
    private final int priority;

    zzeg(int priority) {
        this.priority = priority;
    }

    public void IL1Iii(String message) {
        Log.println(priority, "FA", message);
    }

    public void ILil(String message, Object arg) {
        Log.println(priority, "FA", message + ": " + arg);
    }
}
