// Stand-in for play-services-measurement's audience state builder (zzcw), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

public final class zzcw {
    private int id;
    private boolean newAudience;
    private zzdq state;
    private zzdq previousState;

    public zzcw zza(int id) {
        this.id = id;
        return this;
    }

    public zzcw zzd(boolean newAudience) {
        this.newAudience = newAudience;
        return this;
    }

    /** Sets the previous state. */
    public zzcw zzc(zzdq previous) {
        this.previousState = previous;
        return this;
    }

    /** Sets the current state. */
    public zzcw zzb(zzdp state) {
        this.state = (zzdq) state.zzaA();
        return this;
    }

    public Object zzaA() {
        return new zzcx(id, newAudience, state, previousState);
    }
}
