// Stand-in for play-services-measurement's event (zzas), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzas {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public zzas(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
