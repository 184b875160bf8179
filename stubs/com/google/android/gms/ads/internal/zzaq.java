// Stand-in for the Google Mobile Ads SDK's interstitial ad settings (zzaq), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public final class zzaq {
    public zzaq(boolean a, boolean b, boolean c, float d, int e, boolean f, boolean g, boolean h) {
        this(a, b, null, c, d, e, f, g, h);
    }

    public zzaq(boolean a, boolean b, String c, boolean d, float e, int f, boolean g, boolean h, boolean i) {
    }
}
