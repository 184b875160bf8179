// Stand-in for the Google Mobile Ads SDK's shared ad service (zzbgm), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzbgm {
}
