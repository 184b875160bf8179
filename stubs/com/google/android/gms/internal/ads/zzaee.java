// Stand-in for the Google Mobile Ads SDK's app install ad listener (zzaee), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzaee {
    void zza(zzabu ad) throws RemoteException;
}
