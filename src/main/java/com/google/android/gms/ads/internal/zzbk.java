/*
 * Runnable that takes the ad's custom template id, uses it as the key for get on
 * Ilil.zzbls.ll丨L1ii, and passes the ad to the object returned.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzbbd;

/**
 * Passes the custom template ad to the listener registered for its
 * custom template id.
 */
public final class zzbk implements Runnable {
  public final zzadx I丨L;
  public final zzbb Ilil;

  public zzbk(zzbb internalAdManager,
                        zzadx nativeAd) {
    this.Ilil = internalAdManager;
    this.I丨L = nativeAd;
  }

  @Override
  public final void run() {
    try {
      String assetName = I丨L.getCustomTemplateId();
      Ilil.zzbls.ll丨L1ii.get(assetName).zzb(I丨L);
    } catch (RemoteException e) {
      // A RemoteException from either remote call is logged here rather than rethrown.
      zzbbd.zzd("#007 Could not call remote method.", e);
    }
  }
}
