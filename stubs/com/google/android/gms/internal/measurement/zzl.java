// Stand-in for play-services-measurement's handler (zzl), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class zzl extends Handler {
    public zzl(Looper looper) {
        super(looper);
    }
}
