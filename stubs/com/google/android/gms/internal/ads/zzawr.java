// Stand-in for the Google Mobile Ads SDK's click reporter (zzawr), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzawr {
    Settings zzxp();

    void zza(String url, String extra, int type);

    final class Settings {
        public boolean zzegm;
    }
}
