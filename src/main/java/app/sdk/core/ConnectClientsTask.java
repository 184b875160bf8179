/*
 * Gathers app, device and connection facts for use as request parameters. getInstance lazily
 * creates one shared instance and stores it in the static instance field. The nested providers
 * read that field, so AppParams and ConnectionParams return empty maps until getInstance has been
 * called with a non-null context. DeviceParams and ApiParams read only Build and Locale, and
 * ConsentParams always returns an empty map.
 */
package app.sdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Device, app and connection facts collected once from the context; the nested providers hand them
 * to UrlBuilder as request parameters.
 */
public class ConnectClientsTask {

    /**
     * Stays null until getInstance receives a non-null context, and is then set only once.
     */
    public static ConnectClientsTask instance;

    public final Context context;
    public final String appVersion;
    public final String packageName;

    public ConnectClientsTask(Context context) {
        // The application context is kept when there is one, so the long-lived shared instance
        // does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = this.context.getPackageName();
        String version = "";
        // A failed package lookup leaves appVersion empty instead of failing construction.
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (Exception ignored) {
        }
        this.appVersion = version;
    }

    /**
     * Compares the running API level with 14.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * Later calls return the first instance whatever context they pass. A null context before the
     * instance exists returns null.
     */
    public static synchronized ConnectClientsTask getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new ConnectClientsTask(context);
        }
        return instance;
    }

    /**
     * Reports none when there is no connected active network, wifi for a Wi-Fi network and
     * cellular for any other type, Ethernet included. An exception, such as a missing
     * network-state permission, gives an empty string.
     */
    public String getConnectionType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) return "none";
            return ni.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
        } catch (Exception e) {
            return "";
        }
    }

    public static class AppParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> m = new HashMap<>();
            if (instance != null) {
                m.put("app_bundle_name", instance.packageName);
                m.put("app_version", instance.appVersion);
            }
            return m;
        }
    }

    public static class DeviceParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> m = new HashMap<>();
            m.put("os_version", Build.VERSION.RELEASE);
            m.put("phone_version", Build.MODEL);
            m.put("manufacturer", Build.MANUFACTURER);
            // Locale.toString gives the language_COUNTRY form, for example en_US.
            m.put("language", Locale.getDefault().toString());
            return m;
        }
    }

    public static class ConsentParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            return new HashMap<>();
        }
    }

    public static class ConnectionParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> m = new HashMap<>();
            if (instance != null) m.put("network_connection_type", instance.getConnectionType());
            return m;
        }
    }

    public static class ApiParams implements ParamProvider {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> m = new HashMap<>();
            m.put("os_name", "android");
            m.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
            return m;
        }
    }
}
