/*
 * Reads and writes string and long values in the "msg_push" preferences file, caching the
 * SharedPreferences on first use. Writes commit synchronously, and any exception is only printed.
 */
package sdk.base.common.util.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference助手类，
 */
public class PushPrefs {
    public static SharedPreferences prefs;
    public static String prefsName="msg_push";


    public static void saveLong(Context context, String key, long value){
        try {
            getPrefs(context).edit().putLong(key, value).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Synchronized so one instance is cached; after the first call the context argument and any
     * later change to prefsName are ignored.
     */
    public static synchronized SharedPreferences getPrefs(Context context){
        if(prefs==null){
            prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context context,String key, String defaultValue){
        SharedPreferences prefs=getPrefs(context);
        if(prefs!=null){
            return prefs .getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static void saveString(Context context,String key, String value){
        try {
            getPrefs(context).edit().putString(key, value).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
