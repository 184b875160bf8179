// Stand-in for the Google Mobile Ads SDK's ad version info (zzbbi), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzbbi {
    public String zzdp;
    public int zzeou;
}
