// Stand-in for play-services-measurement's preference store (zzfa), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement preferences file and the values read through it. */
public final class zzfa {
    private final Context context;
    public final zzes I11L = new zzes(this, "deep_link_retrieval_complete", false);
    public final zzeu llliI = new zzeu(this, "deep_link_retrieval_attempts", 0L);
    public final zzes 丨lL = new zzes(this, "app_backgrounded", false);
    public final zzeu LlLI1 = new zzeu(this, "session_timeout", 1800000L);

    public zzfa(Context context) {
        this.context = context;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }
}
