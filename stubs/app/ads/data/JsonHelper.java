// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads typed values from a JSON message, with 0, "" or false when a key is missing, and builds messages. */
public class JsonHelper {
    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject newObject() {
        return new JSONObject();
    }

    public static JSONArray newArray() {
        return new JSONArray();
    }

    /** The put methods return false when the key is null. */
    public static boolean putInt(JSONObject json, String key, int value) {
        return put(json, key, value);
    }

    public static boolean putArray(JSONObject json, String key, JSONArray value) {
        return put(json, key, value);
    }

    public static boolean putObject(JSONObject json, String key, JSONObject value) {
        return put(json, key, value);
    }

    private static boolean put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
