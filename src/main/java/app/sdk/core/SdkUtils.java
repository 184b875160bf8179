/*
 * Static helpers: null-safe map emptiness checks, an API level comparison, a check that some
 * activity can handle an intent, a SHA-1 hex digest, and lookup of common parameters in the SDK
 * storage.
 */
package app.sdk.core;

import app.sdk.Sdk;
import app.sdk.util.SdkLogger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Map;

public class SdkUtils {

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * True when the device's API level is below the given one; for example, isOlderThan(21) on API
     * 19 gives true.
     */
    public static boolean isOlderThan(int sdkVersion) {

        return Build.VERSION.SDK_INT < sdkVersion;
    }

    public static boolean isIntentResolvable(Context ctx, String action, Uri data) {

        Intent i = new Intent(action);

        if (data != null) {
            i.setData(data);
        }

        PackageManager pm = ctx.getPackageManager();

        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
        // what startActivity needs.
        return pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static String sha1Hex(String message) {

        String result;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] sha1hash = md.digest(message.getBytes());

            Formatter f = new Formatter();

            for (byte b : sha1hash) {
                // Each byte is printed as two lowercase hex digits, and %02x on a negative byte
                // gives its unsigned value, so a digest always yields 40 characters.
                f.format("%02x", b);
            }

            result = f.toString();

            f.close();

        } catch (NoSuchAlgorithmException e) {
            SdkLogger.logWarningWithException("UrlBuilder", "SHA1 algorithm not available.", e);
            // When SHA-1 is unavailable, the fixed text nosha1 is returned in place of a digest.
            result = "nosha1";
        }

        return result;
    }

    public static String getCommonParam(Sdk.Storage.CommonParam param) {
        return Sdk.getInstance().storage.getCommonParam(param);
    }
}
