// Stand-in for the Google Mobile Ads SDK's ad response (zzaxg), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzaxg {
    public final Info zzeag = new Info();
    public final zzvp.Values zzehy = new zzvp.Values();

    public static final class Info {
        public String zzdws;
    }
}
