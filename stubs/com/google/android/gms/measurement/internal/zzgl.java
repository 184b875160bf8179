// Stand-in for play-services-measurement's event interceptor (zzgl), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzgl {
    void IL1Iii(String origin, String name, Bundle params, long timestamp);
}
