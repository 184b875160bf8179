package Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad SDK's settings: values the server sent (by SettingKey name), falling back to each key's
 * default.
 */
public class SdkSettings {

    public static final SettingKey<Boolean> EXPIRE_ADS_WHILE_PAUSED = new SettingKey<>("expire_ads_while_paused", false);
    public static final SettingKey<Boolean> USE_PREFERENCES_COMMIT = new SettingKey<>("use_preferences_commit", true);

    private final Map<String, Object> values = new HashMap<>();

    /** The server's value for the key, or its default when none was sent or the type differs. */
    @SuppressWarnings("unchecked")
    public <T> T get(SettingKey<T> key) {
        Object v;
        synchronized (values) {
            v = values.get(key.getName());
        }
        T def = key.getDefaultValue();
        if (v == null) {
            return def;
        }
        if (def == null || def.getClass().isInstance(v)) {
            return (T) v;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (def instanceof Integer) return (T) Integer.valueOf(n.intValue());
            if (def instanceof Long) return (T) Long.valueOf(n.longValue());
            if (def instanceof Float) return (T) Float.valueOf(n.floatValue());
            if (def instanceof Double) return (T) Double.valueOf(n.doubleValue());
        }
        if (def instanceof Boolean && v instanceof String) return (T) Boolean.valueOf((String) v);
        if (def instanceof String) return (T) String.valueOf(v);
        return def;
    }

    public boolean getBoolean(SettingKey<Boolean> key) {
        Boolean b = get(key);
        return b != null && b;
    }

    public <T> void put(SettingKey<T> key, T value) {
        synchronized (values) {
            values.put(key.getName(), value);
        }
    }

    /** Takes every value of a settings object sent by the server. */
    public void update(JSONObject settings) {
        if (settings == null) return;
        synchronized (values) {
            for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
                String name = it.next();
                values.put(name, settings.opt(name));
            }
        }
    }
}
