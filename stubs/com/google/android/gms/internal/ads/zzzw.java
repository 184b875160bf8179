// Stand-in for the Google Mobile Ads SDK's ad state (zzzw), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzzw {
}
