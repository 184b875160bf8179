// Stand-in for play-services-measurement's result callback (zzs), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzs {
    void zzb(Bundle result) throws RemoteException;
}
