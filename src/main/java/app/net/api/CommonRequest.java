/*
 * Abstract request base for the encrypted sends. On construction it fills in the app version, the
 * fixed systemtype "2", the language, the stored country, the source origin, the package name and
 * the device identification from the running MainApplication. It also sets Method, Infversion and
 * a millisecond UID. Key stays null until RequestHelper's builders assign it.
 */
package app.net.api;

import app.util.AppLauncher;
import app.locale.LocaleUtils;
import core.device.DeviceIdentifier;

import com.sky.sea.MainApplication;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.SystemInfo;

public abstract class CommonRequest {
    public String Key;
    public String appv = AppLauncher.getAppVersion(MainApplication.getInstance());
    public String systemtype = "2";
    public String i18n = LocaleUtils.getLanguage();
    public String country = PrefsHelper.getString("country", "");
    public String sourceOrigin = AppLauncher.getSourceOrigin(MainApplication.getInstance());
    public String Method;
    public String Infversion;
    public String UID;
    public String packageName;
    public String identification;
    /**
     * Field initializers run before this body, so several values are computed twice and the
     * constructor's reads are the ones kept. The country falls back to an empty string when no
     * preference is stored.
     */
    public CommonRequest(String method, String version) {
        this.Method = method;
        this.Infversion = version;
        // The current epoch millisecond count as a decimal string, so two requests built in the
        // same millisecond get the same UID.
        this.UID = System.currentTimeMillis()+"";
        this.appv = AppLauncher.getAppVersion(MainApplication.getInstance());

        this.systemtype = "2";
        this.i18n = LocaleUtils.getLanguage();
        this.country = PrefsHelper.getString("country", "");
        this.sourceOrigin = AppLauncher.getSourceOrigin(MainApplication.getInstance());
        this.packageName = SystemInfo.getPackageName(MainApplication.getInstance());
        this.identification = DeviceIdentifier.getIdentification(MainApplication.getInstance());
    }


    @Override
    public String toString() {
        // Only the listed fields appear here; packageName, identification and sourceOrigin are
        // left out.
        return "BaseRequest [Method=" + Method + ", Infversion=" + Infversion + ", Key=" + Key + ", UID=" + UID + ", appv=" + appv + ", i18n=" + i18n + ", country=" + country + ", systemtype=" + systemtype + "]";
    }
}
