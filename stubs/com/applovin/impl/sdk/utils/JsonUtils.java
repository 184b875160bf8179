// Stand-in for the AppLovin SDK's JSON helpers (com.applovin.impl.sdk.utils), which no registry serves: only what this app calls.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Null-safe JSON reads with defaults, and writes that swallow JSONException. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String getString(JSONObject o, String key, String def) {
        if (o == null || key == null || !o.has(key) || o.isNull(key)) {
            return def;
        }
        return o.optString(key, def);
    }

    public static int getInt(JSONObject o, String key, int def) {
        if (o == null || key == null || !o.has(key)) {
            return def;
        }
        return o.optInt(key, def);
    }

    public static JSONObject getJSONObject(JSONObject o, String key, JSONObject def) {
        if (o == null || key == null) {
            return def;
        }
        JSONObject v = o.optJSONObject(key);
        return v != null ? v : def;
    }

    public static JSONObject getJSONObject(JSONArray a, int index, JSONObject def) {
        if (a == null || index < 0 || index >= a.length()) {
            return def;
        }
        JSONObject v = a.optJSONObject(index);
        return v != null ? v : def;
    }

    public static JSONArray getJSONArray(JSONObject o, String key, JSONArray def) {
        if (o == null || key == null) {
            return def;
        }
        JSONArray v = o.optJSONArray(key);
        return v != null ? v : def;
    }

    /** The array under key as a list of its elements (as stored), or def. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(JSONObject o, String key, List<T> def) {
        JSONArray a = getJSONArray(o, key, null);
        if (a == null) {
            return def;
        }
        List<T> list = new ArrayList<>(a.length());
        for (int i = 0; i < a.length(); i++) {
            list.add((T) a.opt(i));
        }
        return list;
    }

    public static boolean valueExists(JSONObject o, String key) {
        return o != null && key != null && o.has(key);
    }

    /** True if the array holds s as a string, ignoring case. */
    public static boolean containsCaseInsensitiveString(String s, JSONArray a) {
        if (s == null || a == null) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            Object v = a.opt(i);
            if (v instanceof String && s.equalsIgnoreCase((String) v)) {
                return true;
            }
        }
        return false;
    }

    public static JSONObject jsonObjectFromJsonString(String json, JSONObject def) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return def;
        }
    }

    public static void putString(JSONObject o, String key, String value) {
        if (o == null || key == null) {
            return;
        }
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putInt(JSONObject o, String key, int value) {
        if (o == null || key == null) {
            return;
        }
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putJSONObject(JSONObject o, String key, JSONObject value) {
        if (o == null || key == null) {
            return;
        }
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** The object's values as strings, keyed as in the object. */
    public static Map<String, String> toStringMap(JSONObject o) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (o == null) {
            return map;
        }
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            map.put(k, String.valueOf(o.get(k)));
        }
        return map;
    }
}
