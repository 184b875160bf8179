// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK start-up. Initialising needs no network here; the listener is told on the main thread. */
public class MoPub {
    private static boolean initialized;
    private static SdkConfiguration configuration;

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, final SdkInitializationListener listener) {
        configuration = sdkConfiguration;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            }
        });
    }
}
