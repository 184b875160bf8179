// Stand-in for the Google Mobile Ads SDK's unified native ad listener (zzaeq), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzaeq {
    void zza(zzabz ad) throws RemoteException;
}
