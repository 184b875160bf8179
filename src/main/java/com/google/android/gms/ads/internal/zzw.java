/*
 * Decides whether click tracking is on, reports navigation strings while it is, and tells callers
 * whether a pending action may go ahead. Tracking is on when the reporter's zzxp().zzegm is set,
 * or otherwise when the config's zzdzg is. recordClick sets the flag that zzju checks.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzaso;
import com.google.android.gms.internal.ads.zzawr;
import com.google.android.gms.internal.ads.zzayh;

import javax.annotation.ParametersAreNonnullByDefault;

@zzark
@ParametersAreNonnullByDefault
public final class zzw {
    public boolean ILil;
    public final Context IL1Iii;
    public zzawr I1I;
    public zzaso I丨L;

    public zzw(Context context, zzawr reporter, zzaso clickConfig) {
        this.IL1Iii = context;
        this.I1I = reporter;
        this.I丨L = clickConfig;
        // A null config is swapped for a default one, so the later reads of zzdzg and zzdzh need
        // no null check.
        if (this.I丨L == null) {
            this.I丨L = new zzaso();
        }
    }

    public final boolean IL1Iii() {
        if (this.I1I != null && this.I1I.zzxp().zzegm) {
            return true;
        }
        return this.I丨L.zzdzg;
    }

    public final void recordClick() {
        this.ILil = true;
    }

    public final void zzas(@Nullable String str) {
        if (IL1Iii()) {
            // A null string becomes empty, so the reporter and the URL templates never receive
            // null.
            if (str == null) {
                str = "";
            }
            if (this.I1I != null) {
                this.I1I.zza(str, null, 3);
            } else if (this.I丨L.zzdzg && this.I丨L.zzdzh != null) {
                for (String url : this.I丨L.zzdzh) {
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace("{NAVIGATION_URL}", Uri.encode(str));
                        zzbv.zzlf();
                        zzayh.zzc(this.IL1Iii, "", url);
                    }
                }
            }
        }
    }

    /**
     * Returns true when tracking is off, or after recordClick has been called at least once.
     */
    public final boolean zzju() {
        return !IL1Iii() || this.ILil;
    }
}
