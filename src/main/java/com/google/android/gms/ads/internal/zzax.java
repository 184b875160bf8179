/*
 * Handles a click message for a mapped ad by taking the sender's view and routing the click to
 * whichever mapper is set. A mapper that overrides click handling has the sender passed to
 * zzas.L丨1丨1丨I. Otherwise the mapper's zzk receives the wrapped view, and the listener holder's
 * onAdClicked fires.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.gmsg.zzu;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzals;
import com.google.android.gms.internal.ads.zzalv;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzbgg;

import java.util.Map;

public final class zzax implements zzu {
    public final zzab ILil;
    public final zzals IL1Iii;
    public final zzalv I1I;

    public zzax(zzals nativeAdMapper, zzab listenerHolder, zzalv contentAdMapper) {
        this.IL1Iii = nativeAdMapper;
        this.ILil = listenerHolder;
        this.I1I = contentAdMapper;
    }

    @Override // com.google.android.gms.ads.internal.gmsg.zzu
    public final void zza(Object obj, Map map) {
        zzbgg source = (zzbgg) obj;
        View view = source.getView();
        // With no view there is nothing to give a mapper, so the click is dropped without calling
        // anything.
        if (view == null) {
            return;
        }
        try {
            // IL1Iii wins when set, and I1I is checked only if IL1Iii is null. If both are null,
            // nothing happens.
            if (this.IL1Iii != null) {
                if (!this.IL1Iii.getOverrideClickHandling()) {
                    this.IL1Iii.zzk(ObjectWrapper.wrap(view));
                    this.ILil.IL1Iii.onAdClicked();
                } else {
                    zzas.L丨1丨1丨I(source);
                }
            } else if (this.I1I != null) {
                if (!this.I1I.getOverrideClickHandling()) {
                    this.I1I.zzk(ObjectWrapper.wrap(view));
                    this.ILil.IL1Iii.onAdClicked();
                } else {
                    zzas.L丨1丨1丨I(source);
                }
            }
        } catch (RemoteException e) {
            // A failed remote call on a mapper is logged, and onAdClicked is skipped because it
            // comes after zzk.
            zzbbd.zzc("Unable to call handleClick on mapper", e);
        }
    }
}
