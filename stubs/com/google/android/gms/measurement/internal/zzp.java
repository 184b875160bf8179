// Stand-in for play-services-measurement's app parameters (zzp), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** The measured app as the service sees it. */
public final class zzp {
    /** App id. */
    public final String I丨L;
    /** Consent settings string. */
    public final String 丨l丨;

    public zzp(String appId, String consentSettings) {
        this.I丨L = appId;
        this.丨l丨 = consentSettings;
    }
}
