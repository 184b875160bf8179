/*
 * When run, this offers one ad from a list to a listener on the manager's zzbls. It records in
 * zzblq whether more ads follow it, then reports the ad's zzsc value through I1IILIIL. The
 * pairings are tried in order: zzabu to IL丨丨l with conversion, zzabu to lIi丨I, zzabs to IL丨丨l with
 * conversion, then zzabs to Ll丨1. If none applies, the manager's zzg is called instead.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabs;
import com.google.android.gms.internal.ads.zzabu;
import com.google.android.gms.internal.ads.zzabz;
import com.google.android.gms.internal.ads.zzacf;
import com.google.android.gms.internal.ads.zzbbd;

import java.util.List;

public final class zzbf implements Runnable {
    public final zzacf I丨L;
    public final List l丨Li1LL;
    public final zzbb iI丨LLL1;
    /**
     * This is the ad's position in the list, compared with the last index to tell whether more ads
     * follow.
     */
    public final int Ilil;

    public zzbf(zzbb adManager, zzacf ad, int index, List adTypes) {
        this.iI丨LLL1 = adManager;
        this.I丨L = ad;
        this.Ilil = index;
        this.l丨Li1LL = adTypes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Hand the ad to the first registered listener that accepts its type
            if ((this.I丨L instanceof zzabu) && this.iI丨LLL1.zzbls.IL丨丨l != null) {
                // This is true unless the ad is last. For example, index 1 in a list of 3 gives 1
                // != 2, so true, while index 2 gives false. It is set before the listener is
                // called.
                this.iI丨LLL1.zzblq = this.Ilil != this.l丨Li1LL.size() - 1;
                // IL丨丨l takes a zzabz, so the ad is converted by zzbb.I丨iL first, and zzsc is read
                // from the converted object.
                zzabz convertedAd = zzbb.I丨iL(this.I丨L);
                this.iI丨LLL1.zzbls.IL丨丨l.zza(convertedAd);
                this.iI丨LLL1.I1IILIIL(convertedAd.zzsc());
                return;
            }
            // This is reached for a zzabu only when IL丨丨l is null, and the ad goes to lIi丨I
            // unconverted.
            if ((this.I丨L instanceof zzabu) && this.iI丨LLL1.zzbls.lIi丨I != null) {
                this.iI丨LLL1.zzblq = this.Ilil != this.l丨Li1LL.size() - 1;
                zzabu castAd = (zzabu) this.I丨L;
                this.iI丨LLL1.zzbls.lIi丨I.zza(castAd);
                this.iI丨LLL1.I1IILIIL(castAd.zzsc());
                return;
            }
            if ((this.I丨L instanceof zzabs) && this.iI丨LLL1.zzbls.IL丨丨l != null) {
                this.iI丨LLL1.zzblq = this.Ilil != this.l丨Li1LL.size() - 1;
                zzabz convertedAd = zzbb.I丨iL(this.I丨L);
                this.iI丨LLL1.zzbls.IL丨丨l.zza(convertedAd);
                this.iI丨LLL1.I1IILIIL(convertedAd.zzsc());
                return;
            }
            // A zzabs reaches Ll丨1 only when IL丨丨l is null.
            if ((this.I丨L instanceof zzabs) && this.iI丨LLL1.zzbls.Ll丨1 != null) {
                this.iI丨LLL1.zzblq = this.Ilil != this.l丨Li1LL.size() - 1;
                zzabs castAd = (zzabs) this.I丨L;
                this.iI丨LLL1.zzbls.Ll丨1.zza(castAd);
                this.iI丨LLL1.I1IILIIL(castAd.zzsc());
                return;
            }
            zzbb adManager = this.iI丨LLL1;
            // With an empty list, size() - 1 is -1, so any index makes this true.
            boolean hasMore = this.Ilil != this.l丨Li1LL.size() - 1;
            // No listener took the ad, so zzg gets code 3 plus the same more-ads flag the branches
            // store in zzblq.
            adManager.zzg(3, hasMore);
        } catch (RemoteException e) {
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
