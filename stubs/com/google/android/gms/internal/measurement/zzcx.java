// Stand-in for play-services-measurement's audience state message (zzcx), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

/** The stored state of one audience filter. */
public final class zzcx {
    public final int id;
    public final boolean newAudience;
    public final zzdq state;
    public final zzdq previousState;

    zzcx(int id, boolean newAudience, zzdq state, zzdq previousState) {
        this.id = id;
        this.newAudience = newAudience;
        this.state = state;
        this.previousState = previousState;
    }

    public static zzcw zzh() {
        return new zzcw();
    }
}
