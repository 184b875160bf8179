// Stand-in for the Google Mobile Ads SDK's native content ad mapper (zzalv), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzalv {
    boolean getOverrideClickHandling() throws RemoteException;

    void zzk(IObjectWrapper view) throws RemoteException;
}
