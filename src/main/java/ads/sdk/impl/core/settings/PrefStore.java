package ads.sdk.impl.core.settings;

import ads.sdk.impl.sdk.prefs.DeviceInfo;

import android.content.Context;

/** Reads and writes PrefKey values in the ad SDK's shared preferences file. */
public final class PrefStore {

    private PrefStore() {
    }

    public static <T> T get(PrefKey<T> key, T def, Context context) {
        return DeviceInfo.getStoredValue(key, def, context);
    }

    public static <T> void put(PrefKey<T> key, T value, Context context) {
        DeviceInfo.setStoredValue(key, value, context);
    }
}
