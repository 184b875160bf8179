// Stand-in for the Google Mobile Ads SDK's API-level helper (zzayy), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public class zzayy extends zzayp {
}
