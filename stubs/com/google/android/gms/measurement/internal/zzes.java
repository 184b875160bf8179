// Stand-in for play-services-measurement's boolean preference (zzes), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** A boolean kept in the measurement preferences under one key. */
public final class zzes {
    private final Object owner;
    private final String key;
    private final boolean defaultValue;
    private boolean memory;

    public zzes(Object owner, String key, boolean defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
        this.memory = defaultValue;
    }

    public boolean IL1Iii() {
        return owner instanceof zzfa ? ((zzfa) owner).prefs().getBoolean(key, defaultValue) : memory;
    }

    public void ILil(boolean value) {
        if (owner instanceof zzfa) {
            ((zzfa) owner).prefs().edit().putBoolean(key, value).apply();
        } else {
            memory = value;
        }
    }
}
