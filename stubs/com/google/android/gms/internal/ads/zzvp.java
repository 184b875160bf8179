// Stand-in for the Google Mobile Ads SDK's ad request record (zzvp), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzvp {
    public String zzchp;
    public final Group zzchx = new Group();

    public static final class Group {
        public final Values zzcgp = new Values();
    }

    public static final class Values {
        public String zzcgx;
    }
}
