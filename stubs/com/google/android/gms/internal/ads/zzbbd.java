// Stand-in for the Google Mobile Ads SDK's ad logger (zzbbd), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbbd {
    private static final String TAG = "Ads";

    public static void zzen(String message) {
        Log.i(TAG, message);
    }

    public static void zzeo(String message) {
        Log.w(TAG, message);
    }

    public static void zzc(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
