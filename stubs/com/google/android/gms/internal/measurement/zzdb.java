// Stand-in for play-services-measurement's event message (zzdb), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

/** One stored event: its time and its serialized size. */
public final class zzdb {
    private final long timestampMillis;
    private final int serializedSize;

    public zzdb(long timestampMillis, int serializedSize) {
        this.timestampMillis = timestampMillis;
        this.serializedSize = serializedSize;
    }

    /** The event time in milliseconds. */
    public long zzf() {
        return timestampMillis;
    }

    /** The serialized size in bytes. */
    public int zzbw() {
        return serializedSize;
    }
}
