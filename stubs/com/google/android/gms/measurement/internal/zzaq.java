// Stand-in for play-services-measurement's event parameters (zzaq), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaq {
    private final Bundle params;

    public zzaq(Bundle params) {
        this.params = params;
    }

    public static Bundle l丨liiI1(zzaq p) {
        return p.params;
    }
}
