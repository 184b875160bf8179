// Stand-in for play-services-measurement's consent settings (zzaf), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** Consent as a "G1xy" string: x = ad storage, y = analytics storage ('1' granted, '0' denied, '-' unset). */
public final class zzaf {
    private final Boolean analyticsStorage;

    private zzaf(Boolean analyticsStorage) {
        this.analyticsStorage = analyticsStorage;
    }

    public static zzaf I1I(String settings) {
        if (settings != null && settings.startsWith("G1") && settings.length() >= 4) {
            char c = settings.charAt(3);
            return new zzaf(c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null);
        }
        return new zzaf(null);
    }

    /** Whether a setting from source {@code incoming} may replace one from source {@code stored} (lower wins). */
    public static boolean lIi丨I(int incoming, int stored) {
        return incoming <= stored;
    }

    /** Analytics storage allowed (unset counts as granted). */
    public boolean I丨iL() {
        return analyticsStorage == null || analyticsStorage;
    }
}
