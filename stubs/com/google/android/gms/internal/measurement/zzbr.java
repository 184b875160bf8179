// Stand-in for play-services-measurement's SDK holder (zzbr), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** One measurement SDK per process. */
public final class zzbr {
    private static volatile zzbr instance;
    private final AppMeasurementSdk sdk = new AppMeasurementSdk();

    private zzbr() {}

    /** The process's SDK holder; the first call's init parameters decide collection. */
    public static zzbr zza(Context context, String origin, String appId, String appInstanceId, Bundle params) {
        if (instance == null) {
            synchronized (zzbr.class) {
                if (instance == null) {
                    zzbr b = new zzbr();
                    if (params != null && params.containsKey("dataCollectionDefaultEnabled")) {
                        b.sdk.setMeasurementEnabled(params.getBoolean("dataCollectionDefaultEnabled", true));
                    }
                    instance = b;
                }
            }
        }
        return instance;
    }

    public AppMeasurementSdk zzb() {
        return sdk;
    }
}
