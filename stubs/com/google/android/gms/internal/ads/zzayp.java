// Stand-in for the Google Mobile Ads SDK's API-level helper (zzayp), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public class zzayp {
}
