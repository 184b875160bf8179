/*
 * Declares a typed key-value settings store whose getters take a key plus a same-typed second
 * value, and whose Editor's put methods return the Editor so that calls can chain before commit.
 */
package app.prefs;

import java.util.Map;

public interface Settings2 {
    Editor edit();
    boolean isReady();
    String getString(String key, String i);
            long getLong(String key, long i);
    /**
     * The wildcard value type lets entries of mixed types come back in one map.
     */
    Map<String, ?> getAll();

    interface Editor {
        Editor putFloat(String key, float v);
        Editor putBoolean(String key, boolean b);
        Editor putString(String key, String v);
        Editor putInt(String key, int v);
         Editor putLong(String key, long v);
         Editor remove2(String key);
         Editor clear2();
        boolean commit();
    }

    interface OnSettingChangeListener {
        void onChanged(Settings2 settingsStore, String key);
    }
}
