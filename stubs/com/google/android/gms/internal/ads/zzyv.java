// Stand-in for the Google Mobile Ads SDK's video options (zzyv), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzyv {
}
