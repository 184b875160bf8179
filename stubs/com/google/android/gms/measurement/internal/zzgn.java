// Stand-in for play-services-measurement's init parameters (zzgn), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzgn {
    public final Bundle iI丨LLL1;

    public zzgn(Bundle params) {
        this.iI丨LLL1 = params;
    }
}
