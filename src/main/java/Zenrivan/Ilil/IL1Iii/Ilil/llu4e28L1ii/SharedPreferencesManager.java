/*
 * Maps SettingKey2 keys onto one private preferences file. Reads return the stored value only when
 * its type matches the key, and writes choose the typed putter from the value's runtime class.
 */
package Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes SettingKey2 values in the ad SDK's shared preferences file. */
public final class SharedPreferencesManager {

    public static final String PREFS_NAME = "ad_sdk.shared";

    private SharedPreferencesManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or def when nothing (or a value of another type) is stored. */
    @SuppressWarnings("unchecked")
    public static <T> T getStoredValue(SettingKey2<T> key, T def, Context context) {
        SharedPreferences p = prefs(context);
        String name = key.getName();
        if (!p.contains(name)) {
            return def;
        }
        Object v = p.getAll().get(name);
        // getAll is used so the stored value's class can be checked; an Integer under a Boolean
        // key returns def.
        return key.getType().isInstance(v) ? (T) v : def;
    }

    public static <T> void setStoredValue(SettingKey2<T> key, T value, Context context) {
        SharedPreferences.Editor e = prefs(context).edit();
        String name = key.getName();
        // A null value deletes the entry, so later reads return the caller's default.
        if (value == null) {
            e.remove(name);
        } else if (value instanceof Boolean) {
            e.putBoolean(name, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(name, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(name, (Float) value);
        } else {
            // Other types are stored as text: a Double 1.5 is written as "1.5", which a key typed
            // Double then reads back as def.
            e.putString(name, String.valueOf(value));
        }
        e.apply();
    }

    public static <T> void removeStoredValue(SettingKey2<T> key, Context context) {
        prefs(context).edit().remove(key.getName()).apply();
    }
}
