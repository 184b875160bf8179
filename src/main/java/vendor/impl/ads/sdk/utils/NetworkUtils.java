package vendor.impl.ads.sdk.utils;

import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** Builds the URLs and common query parameters of the SDK's API requests and handles their failures. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The API endpoint (from the server's settings) with the path appended. */
    public static String buildEndpointUrl(String path, SdkContext sdk) {
        return join(sdk.getSetting(SettingKey.API_ENDPOINT), path);
    }

    public static String buildBackupEndpointUrl(String path, SdkContext sdk) {
        return join(sdk.getSetting(SettingKey.API_BACKUP_ENDPOINT), path);
    }

    private static String join(String base, String path) {
        if (base == null || base.isEmpty()) return path;
        if (path == null || path.isEmpty()) return base;
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    /** Parameters sent with every API request: platform, OS version and the app's package. */
    public static Map<String, String> buildQueryParameters(SdkContext sdk) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("os", String.valueOf(Build.VERSION.RELEASE));
        params.put("package_name", sdk.getContext().getPackageName());
        return params;
    }

    /** Logs a failed request by its status code; a negative code means no response (timeout or no network). */
    public static void setTimeout(int statusCode, SdkContext sdk) {
        if (statusCode < 0) {
            sdk.getLogger().logWarning("NetworkUtils", "Request timed out or the network is unavailable");
        } else if (statusCode == 401 || statusCode == 403) {
            sdk.getLogger().reportError("NetworkUtils", "The SDK key was rejected (HTTP " + statusCode + ")");
        } else {
            sdk.getLogger().logWarning("NetworkUtils", "Request failed with HTTP " + statusCode);
        }
    }
}
