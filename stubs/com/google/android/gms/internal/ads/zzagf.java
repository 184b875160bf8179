// Stand-in for the Google Mobile Ads SDK's ad event listener (zzagf), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzagf {
    void zza(zzabq ad) throws RemoteException;
}
