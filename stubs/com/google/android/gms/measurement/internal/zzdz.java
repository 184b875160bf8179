// Stand-in for play-services-measurement's service interface (zzdz), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzdz {
    /** Sends default event parameters. */
    void Il丨iLL1i(Bundle params, zzp app) throws RemoteException;
}
