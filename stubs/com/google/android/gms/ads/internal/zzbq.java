// Stand-in for the Google Mobile Ads SDK's constructor marker (zzbq), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public final class zzbq {
}
