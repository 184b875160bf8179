// Stand-in for the Google Mobile Ads SDK's main-thread and URL utilities (zzayh), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class zzayh {
    public static final Handler zzelc = new Handler(Looper.getMainLooper());

    public static void zzd(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            zzelc.post(runnable);
        }
    }

    public static boolean zzay(Context context) {
        // No device state is read here.
        return false;
    }

    public static void zzc(Context context, String userAgent, String url) {
        // No ad service here: the ping is logged, not sent.
        zzbbd.zzen("Ping not sent: " + url);
    }
}
