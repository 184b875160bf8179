package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * App facts read from the package manager (version, install source, installed apps), strings of
 * the app's resources, and opening links in the browser.
 */
public class AppLauncher {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getAppName(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getEmptyHint(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getMessage(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    /** The version a share link is made for. */
    public static String getClientInfo(Context context) {
        return getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /** The store the app was installed from, or "" when unknown. */
    public static String getChannel(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String getSourceOrigin(Context context) {
        return getChannel(context);
    }

    /** The device language as "language_COUNTRY", e.g. "en_US". */
    public static String getDefaultLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a link to a site other than siteUrl's in the browser, so it never loads in a page that
     * holds the app's bridge. Returns whether it did; links without a host stay where they are.
     */
    public static boolean openOtherSite(String url, String siteUrl, Context context) {
        String host = Uri.parse(url).getHost();
        if (host == null || host.equals(Uri.parse(siteUrl).getHost())) {
            return false;
        }
        openUrl(url, context);
        return true;
    }

    /** Opens the address in the browser. */
    public static void openUrl(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openLink(String url, Context context) {
        openUrl(url, context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
