/*
 * Wraps SharedPreferences files in one shared object per file name and offers typed reads and
 * writes that never throw. getInstance caches each wrapper in a static map, and the constructor
 * opens the file through the application context. Every accessor catches any Throwable, so writes
 * do nothing and reads return the default when the file was not opened or access fails.
 */
package app.util.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConnectedCallback {
    /**
     * Keyed by file name; getInstance adds entries and nothing removes them, so each wrapper lives
     * for the whole process.
     */
    public static Map<String, ConnectedCallback> instances = new HashMap<>();
    public SharedPreferences preferences;

    public static ConnectedCallback getInstance(String spName, Context context) {
        if (TextUtils.isEmpty(spName)) {
            // A null or an empty name maps to one fixed default file, so both share one wrapper.
            spName = "tt_ad_sdk_sp";
        }
        ConnectedCallback instance = instances.get(spName);
        // A wrapper first built with a null context is cached without preferences and is returned
        // for that name from then on.
        if (instance == null) {
            instance = new ConnectedCallback(spName, context);
            instances.put(spName, instance);
        }
        return instance;
    }

    public ConnectedCallback(String spName, Context context) {
        if (context != null) {
            preferences = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
    }

    public void putInt2(@NonNull String key, int value) {
        try {
            // apply() updates memory at once and writes to disk in the background, so a later read
            // sees the value but disk errors are not reported.
            preferences.edit().putInt(key, value).apply();
        } catch (Throwable ignored) {
        }
    }

    public void remove3(@NonNull String key) {
        try {
            preferences.edit().remove(key).apply();
        } catch (Throwable ignored) {
        }
    }

    public int getInt(@NonNull String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public void putLong2(@NonNull String key, long value) {
        try {
            preferences.edit().putLong(key, value).apply();
        } catch (Throwable ignored) {
        }
    }

    public long getLong(@NonNull String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public void putString2(@NonNull String key, @NonNull String value) {
        try {
            preferences.edit().putString(key, value).apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 扩展的操作，直接返回string value
     *
     * @param key key
     * @return string value
     */
    public String getStringValue(@NonNull String key) {
        try {
            // A missing key yields the empty default, and getString already catches failures, so
            // the null below is not reached through preference errors.
            return getString(key, "");
        } catch (Throwable ignored) {
        }
        return null;
    }

    public String getString(@NonNull String key, @NonNull String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public void putBoolean2(@NonNull String key, boolean value) {
        try {
            preferences.edit().putBoolean(key, value).apply();
        } catch (Throwable ignored) {
        }
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public void putStringSet2(@NonNull String key, @NonNull Set<String> value) {
        try {
            preferences.edit().putStringSet(key, value).apply();
        } catch (Throwable ignored) {
        }
    }

    public Set<String> getStringSet(@NonNull String key, @NonNull Set<String> defValue) {
        try {
            return preferences.getStringSet(key, defValue);
        } catch (Throwable ignored) {
        }
        return defValue;
    }


}
