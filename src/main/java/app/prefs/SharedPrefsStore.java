/*
 * Keeps string, long and int settings in one private SharedPreferences file, shared process-wide
 * through a lazily created singleton. Each accessor first fetches the Context from SdkInfo. With
 * no Context it does nothing or returns a fallback. Otherwise it opens the preferences once and
 * caches them in prefs for later calls. putString and the getters catch exceptions, print them and
 * return their fallback.
 */
package app.prefs;

import app.util.prefs.Logger2;
import app.sdk.SdkInfo;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public static SharedPrefsStore instance;
    public final static String TAG = "IL1Iii";
    /**
     * Stays null until the first call that has a Context, then is reused by every accessor.
     */
    public SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SharedPrefsStore getInstance() {
        if (instance == null) {
            instance = new SharedPrefsStore();
        }
        return instance;
    }

    public final void putString(String key, String value) {
        try {
            Context context = SdkInfo.getInstance().getContext();
            if(context == null){
                return;
            }
            if (prefs == null && context != null) {
                prefs = context.getSharedPreferences("mbridge", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // apply updates the in-memory copy at once and writes to disk asynchronously, so a
            // following get already sees the value.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Long getLong(String key) {
        Context context = null;
        try {
            context = SdkInfo.getInstance().getContext();
            if (context == null) {
                Logger2.log(TAG, "context is null in get");
                // Same 0 as an absent key, so callers cannot tell a missing Context from an unset
                // value.
                return 0L;
            }
            if (prefs == null && context != null) {
                prefs = context.getSharedPreferences("mbridge", Context.MODE_PRIVATE);
            }
            return prefs.getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public final String getString(String key) {
        try {
            Context context = SdkInfo.getInstance().getContext();
            if(context == null){
                // Null means no Context or a failure; an unset key instead yields an empty string
                // below.
                return null;
            }
            if (prefs == null && context != null) {
                prefs = context.getSharedPreferences("mbridge", Context.MODE_PRIVATE);
            }
            return prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public final int getInt(String key, int defaultVal) {
        try {
            Context context = SdkInfo.getInstance().getContext();

            if(context == null){
                return defaultVal;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences("mbridge", Context.MODE_PRIVATE);
            }
            // For example, getInt("k", 5) returns 5 when "k" is unset, and also when there is no
            // Context.
            return prefs.getInt(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public final void remove(String key) {
        Context context = SdkInfo.getInstance().getContext();

        if(context == null){
            return;
        }
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("mbridge", Context.MODE_PRIVATE);
        }
        // The removal is applied asynchronously, like the write in putString.
        prefs.edit().remove(key).apply();
    }
}
