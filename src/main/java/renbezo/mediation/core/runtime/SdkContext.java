package renbezo.mediation.core.runtime;

import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SharedPreferencesManager;

import android.content.Context;

/**
 * The mediation SDK instance its components are built with: the application context and the
 * values the SDK keeps in its shared preferences (SettingKey2).
 */
public class SdkContext {

    public final Context context;

    public SdkContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context;
    }

    public <T> T get(SettingKey2<T> key, T def) {
        return SharedPreferencesManager.getStoredValue(key, def, context);
    }

    public <T> void put(SettingKey2<T> key, T value) {
        SharedPreferencesManager.setStoredValue(key, value, context);
    }

    public <T> void remove(SettingKey2<T> key) {
        SharedPreferencesManager.removeStoredValue(key, context);
    }

    public String getString(SettingKey2<String> key, String def) {
        return get(key, def);
    }

    public void putString(SettingKey2<String> key, String value) {
        put(key, value);
    }
}
