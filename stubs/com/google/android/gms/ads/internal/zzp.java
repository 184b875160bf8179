// Stand-in for the Google Mobile Ads SDK's native ad manager (zzp), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public abstract class zzp extends zza {
}
