/*
 * Callable that wraps in a zzcu the result of zzct.zza, called with the zzdp field of zzbp.ILL,
 * with zzbp.Ll丨1 and with false.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzct;
import com.google.android.gms.internal.ads.zzcu;

import java.util.concurrent.Callable;

public final class zzbs implements Callable {
    public final zzbp I丨L;

    public zzbs(zzbp adContent) {
        this.I丨L = adContent;
    }

    @Override
    public final Object call() throws Exception {
        return new zzcu(zzct.zza(zzbp.ILL(this.I丨L).zzdp, zzbp.Ll丨1(this.I丨L), false));
    }
}
