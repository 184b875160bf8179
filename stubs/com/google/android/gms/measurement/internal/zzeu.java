// Stand-in for play-services-measurement's long preference (zzeu), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** A long kept in the measurement preferences under one key. */
public final class zzeu {
    private final Object owner;
    private final String key;
    private final long defaultValue;
    private long memory;

    public zzeu(Object owner, String key, long defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
        this.memory = defaultValue;
    }

    public long IL1Iii() {
        return owner instanceof zzfa ? ((zzfa) owner).prefs().getLong(key, defaultValue) : memory;
    }

    public void ILil(long value) {
        if (owner instanceof zzfa) {
            ((zzfa) owner).prefs().edit().putLong(key, value).apply();
        } else {
            memory = value;
        }
    }
}
