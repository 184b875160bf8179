// Stand-in for the Google Mobile Ads SDK's shared ad service (zzad), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public final class zzad {
}
