package app.sdk;

import android.content.Context;

/**
 * Process-wide ad SDK state: the application context and the ids the SDK was started with
 * (app id/key, current unit, user and device id). The ad code reads it through getInstance().
 */
public final class SdkInfo {

    private static final SdkInfo INSTANCE = new SdkInfo();

    private Context context;
    private String appId;
    private String appKey;
    private String unitId;
    private String userId;
    private String deviceId;

    private SdkInfo() {
    }

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK state with the app's context and credentials. */
    public void init(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The context whose display the ad layouts measure (the application context). */
    public Context getScreenInfo() {
        return getAppContext();
    }

    /** Display density of the screen the SDK runs on (1 before the SDK is started). */
    public float getDensity() {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }
}
