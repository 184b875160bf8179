// Stand-in for the antifake library (com.snail.antifake.jni), which no registry serves: only what this app calls.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/** Tells whether the app runs on an emulator rather than a phone. */
public final class EmulatorDetectUtil {
    private EmulatorDetectUtil() {
    }

    /** True when the build identifies itself as an emulator image. */
    public static boolean IL1Iii(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("vbox")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
