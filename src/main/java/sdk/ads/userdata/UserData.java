package sdk.ads.userdata;

import org.json.JSONObject;

import java.util.Map;

/** Publisher-set user data, sent once with the next request and then cleared. */
public final class UserData {

    private static final JSONObject data = new JSONObject();

    public static synchronized void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public static synchronized void putAll(Map<String, ?> values) {
        for (Map.Entry<String, ?> e : values.entrySet()) put(e.getKey(), e.getValue());
    }

    /** The data as JSON, or null when nothing is set. */
    public static synchronized String getData() {
        return data.length() == 0 ? null : data.toString();
    }

    public static synchronized void clear() {
        java.util.Iterator<String> it = data.keys();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
