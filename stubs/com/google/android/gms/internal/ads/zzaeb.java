// Stand-in for the Google Mobile Ads SDK's content ad listener (zzaeb), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzaeb {
    void zza(zzabs ad) throws RemoteException;
}
