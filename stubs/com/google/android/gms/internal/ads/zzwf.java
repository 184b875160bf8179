// Stand-in for the Google Mobile Ads SDK's ad size (zzwf), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzwf {
    public boolean zzckl;
    public boolean zzckn;
    public int widthPixels;
    public int heightPixels;
}
