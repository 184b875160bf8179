package ads.sdk.impl.core.utils;

import ads.sdk.impl.core.settings.PrefKey;
import renbezo.mediation.core.runtime.SdkContext;

import android.os.Build;
import android.security.NetworkSecurityPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers whether the app's network security config lets plain-HTTP traffic through, and checks
 * the SDK server's API answers before they are used.
 */
public final class NetworkSecurityUtils {

    private NetworkSecurityUtils() {
    }

    public static boolean isCleartextTrafficPermitted() {
        if (Build.VERSION.SDK_INT < 23) return true;
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    public static boolean isDomainCleartextPermitted(String domain) {
        if (Build.VERSION.SDK_INT < 24) return isCleartextTrafficPermitted();
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(domain);
    }

    /** The answer to read: one wrapped as {"response": {...}} is unwrapped. */
    public static JSONObject decodeResponse(JSONObject raw) throws JSONException {
        return raw.has("response") ? raw.getJSONObject("response") : raw;
    }

    /** Takes the settings that the server sent with the answer. */
    public static void validateResponse(JSONObject decoded, SdkContext sdk) throws JSONException {
        if (decoded.has("settings")) sdk.getSettingsManager().update(decoded.getJSONObject("settings"));
    }

    /** Keeps the user id that the server assigned. */
    public static void verifyResponse(JSONObject raw, SdkContext sdk) throws JSONException {
        if (raw.has("user_id")) sdk.putPref(PrefKey.USER_ID, raw.getString("user_id"));
    }

    /** Rejects an answer that the server marked as an error. */
    public static void checkResponse(JSONObject raw, SdkContext sdk) throws JSONException {
        if (raw.has("error")) throw new JSONException("Server error: " + raw.getString("error"));
    }
}
