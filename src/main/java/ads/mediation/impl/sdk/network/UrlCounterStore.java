package ads.mediation.impl.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.sdk.utils.Utils;

import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SharedPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists per-URL counts of request status codes.
 */
public class UrlCounterStore {

    /**
     * Guards every read-modify-write of the stored JSON. Java monitors are reentrant, so loadStore
     * can take it again while incrementCount holds it.
     */
    public static final Object LOCK = new Object();

    /**
     * Increment the count for a single request status code for a single URL.
     */
    public static void incrementCount(int statusCode, String urlString, Context context) {
        // A null or empty URL is ignored and nothing is stored.
        if (TextUtils.isEmpty(urlString)) return;

        // Load, increment and save must run under one lock. Otherwise two concurrent increments
        // could read the same count and one would be lost.
        synchronized (LOCK) {
            // Counts are keyed by the URL without its query parameters, so requests that differ
            // only in their query share one entry.
            final String baseUrl = Utils.urlStringWithoutQueryParameters(urlString);
            final JSONObject urlCounts = getOrCreateUrlCounts(baseUrl, context);

            // JSON keys are strings, so the store looks like {"<url>": {"200": 3, "404": 1}}.
            final String status = Integer.toString(statusCode);
            final JSONObject statusCounts = urlCounts.optJSONObject(baseUrl);
            // A status not seen before reads as 0, so its first hit stores 1.
            final int currentUrlStatusCount = statusCounts.optInt(status);
            final int newUrlStatusCount = currentUrlStatusCount + 1;

            try {
                statusCounts.put(status, newUrlStatusCount);
            } catch (JSONException exception) {
            } // Should never happen

            try {
                urlCounts.put(baseUrl, statusCounts);
            } catch (JSONException exception) {
            } // Should never happen

            saveStore(urlCounts, context);
        }
    }

    /**
     * Clears the store.
     */
    public static void clearStore(Context context) {
        // Held so a clear cannot land between an increment's load and its save.
        synchronized (LOCK) {
            SharedPreferencesManager.removeStoredValue(SettingKey2.URL_COUNTS, context);
        }
    }

    // -- Helpers --

    /**
     * Loads the store and makes sure it holds an entry for the given URL.
     */
    public static JSONObject getOrCreateUrlCounts(String baseUrl, Context context) {
        JSONObject urlCounts = loadStore(context);
        if (urlCounts == null) urlCounts = new JSONObject();

        if (!urlCounts.has(baseUrl)) {
            try {
                urlCounts.put(baseUrl, new JSONObject());
            } catch (JSONException exception) {
            } // Should never happen
        }

        return urlCounts;
    }

    /**
     * Loads the store's value.
     */
    public static JSONObject loadStore(Context context) {
        synchronized (LOCK) {
            try {
                // A missing value defaults to "{}". An unparsable value also yields an empty
                // object, which the next save overwrites.
                final String storedValues = SharedPreferencesManager.getStoredValue(SettingKey2.URL_COUNTS, "{}", context);
                return new JSONObject(storedValues);
            } catch (JSONException exception) {
                return new JSONObject();
            }
        }
    }

    /**
     * Saves the given JSONObject to the store.
     */
    public static void saveStore(JSONObject json, Context context) {
        // This does not lock. Callers hold LOCK so the saved value matches the load it was built
        // from.
        SharedPreferencesManager.setStoredValue(SettingKey2.URL_COUNTS, json.toString(), context);
    }

}
