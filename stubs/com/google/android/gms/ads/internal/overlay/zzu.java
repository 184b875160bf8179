// Stand-in for the Google Mobile Ads SDK's overlay service (zzu), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal.overlay;

public final class zzu {
}
