/*
 * Static accessors gather app identity and ad values, each passing the call to another helper or
 * returning a fixed literal.
 */
package app.news.info;

import app.util.AppLauncher;
import app.util.support.AdStateChecker;
import renbezo.core.sdk.ads.video.ConfigManager;
import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.core.open.util.AdIdUtil;

import android.content.Context;

public class AppInfo {

    public static String getChannel(Context context) {

        return AppLauncher.getChannel(context);

    }

    public static String getAdId() {

        return AdIdUtil.getAdId();

    }

    public static String getAdState() {

        // Describes whatever ad configuration is current at call time, so repeated calls can
        // differ.
        return AdStateChecker.describe(AdConfigManager.current());

    }

    public static String getConfigValue() {

        return ConfigManager.getInstance().getValue();

    }

    public static String getVersionCode() {

        // Fixed literal, kept apart from the version name below.
        return "1371";

    }

    public static String getProductName() {

        return "open_news";

    }

    public static String getVersionName() {

        return "3.7.1.1";

    }

}
