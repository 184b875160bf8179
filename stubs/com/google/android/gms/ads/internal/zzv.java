// Stand-in for the Google Mobile Ads SDK's ad manager dependency (zzv), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public interface zzv {
}
