// Stand-in for the Google Mobile Ads SDK's view signal tracker factory (zzct), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzct {
    public static zzcq zza(String version, Context context, boolean debug) {
        return view -> {
        };
    }
}
