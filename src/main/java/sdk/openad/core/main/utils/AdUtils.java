package sdk.openad.core.main.utils;

import org.json.JSONObject;

/** Reads values of an ad's ext info (a JSON text). */
public final class AdUtils {

    private AdUtils() {
    }

    /** The "sdk_id" of the ext info, or 0 when it is missing or unreadable. */
    public static int parseSdkId(String extInfo) {
        if (extInfo == null || extInfo.isEmpty()) return 0;
        try {
            return new JSONObject(extInfo).optInt("sdk_id", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The "req_id" of the ext info, or "" when it is missing or unreadable. */
    public static String parseRequestId(String extInfo) {
        if (extInfo == null || extInfo.isEmpty()) return "";
        try {
            return new JSONObject(extInfo).optString("req_id", "");
        } catch (Exception e) {
            return "";
        }
    }
}
