// Stand-in for the Google Mobile Ads SDK's custom template ad listener (zzaek), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzaek {
    void zzb(zzabw ad) throws RemoteException;

    void zzb(zzadx ad) throws RemoteException;
}
