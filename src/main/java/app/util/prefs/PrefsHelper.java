/*
 * Keeps one app-wide SharedPreferences file and its editor in static fields so any code can read
 * and write typed values by key. init must run first; each get goes straight to the stored
 * preferences, and each put writes through the shared editor and commits right away. Only
 * getString can open the file itself, and only if context was already set.
 */
package app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference助手类，
 */
public class PrefsHelper {
    /**
     * Shared by every method; set by init, or lazily by getString when preferences is still null.
     */
    public static Context context;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /**
     * Throws NullPointerException if called before init, since preferences is read without a
     * check.
     */
    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * commit writes synchronously on the calling thread; true means put and commit finished
     * without throwing.
     */
    public static boolean putString(String key, String val) {
        try {
            editor.putString(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    /**
     * Opens the same file that init opens, so values match whichever path created the fields.
     */
    public static String getString(String key,String defValue){
        if (preferences == null) {
            if (context != null) {
                preferences = context.getApplicationContext().getSharedPreferences("SharedPreferences_ruit", Context.MODE_PRIVATE);
                editor = preferences.edit();
            }
        }
        return preferences.getString(key, defValue);
    }

    public static long getLong(String key, Long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static boolean putFloat(String key, float val) {
        try {
            editor.putFloat(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putInt(String key, int val) {
        try {
            editor.putInt(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putBoolean(String key, boolean val) {
        try {
            editor.putBoolean(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the context and opens the preferences through the application context, so a
     * short-lived Activity passed in is not what the preferences are opened with.
     */
    public static void init(Context context) {

        PrefsHelper.context = context;
        preferences = context.getApplicationContext().getSharedPreferences("SharedPreferences_ruit", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static boolean putLong(String key, Long val) {
        try {
            editor.putLong(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
