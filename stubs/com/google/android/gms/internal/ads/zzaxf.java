// Stand-in for the Google Mobile Ads SDK's loaded ad (zzaxf), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class zzaxf {
    public zzbgg zzdrv;
    public Adapter zzdnc;
    public Object zzehp;
    public boolean zzehi;
    public boolean zzbph;
    public boolean zzbpi;
    public int orientation;
    public String zzdyi;

    public zzaxf(zzaxg response, Object... parts) {
    }

    public interface Adapter {
        void destroy() throws RemoteException;
    }
}
