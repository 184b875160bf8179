// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

/** Logs an uncaught exception of an SDK worker thread instead of crashing the app. */
public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("IronSource", "uncaught exception in " + thread.getName(), throwable);
    }
}
