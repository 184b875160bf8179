// Stand-in for play-services-measurement's remote event interceptor (zzv), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzv {
    void zzd(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
