// Stand-in for the Google Mobile Ads SDK's native app install ad mapper (zzals), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzals {
    boolean getOverrideClickHandling() throws RemoteException;

    void zzk(IObjectWrapper view) throws RemoteException;
}
