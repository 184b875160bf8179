package com.sky.sea;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.net.response.ArticleTypeListResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.prefs.PrefsHelper;
import core.app.common.config.ApiConfig;
import sdk.base.common.util.helper.DeviceUuid;
import sdk.base.common.util.helper.HttpConfig;

/**
 * The application: sets up preferences and the HTTP client, keeps the open activities and hands
 * out the analytics instance and event bundles.
 *
 * <p>The Java system property {@value #SERVER_PROPERTY} (e.g. {@code http://127.0.0.1:8080}),
 * when set, replaces the API host ({@link ApiConfig#baseHost}) and the ad event address
 * ({@link ApiConfig#adEventUrl}) at start; unset, the app's own hosts stand.
 */
public class MainApplication extends Application {

    /** System property naming the API server, e.g. {@code http://127.0.0.1:8080}. */
    public static final String SERVER_PROPERTY = "app.server.url";

    /** Facebook app id; a placeholder, like the other keys of this build. */
    private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

    private static MainApplication instance;

    private static final List<Activity> activities = new ArrayList<>();

    /** The article categories of the last ArticleTypeList reply, or null. */
    public static List<ArticleTypeListResponse> articleTypeListResponsesList;

    private FirebaseAnalytics firebaseAnalytics;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.init(this);
        HttpConfig.init(this);
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            ApiConfig.baseHost = server;
            ApiConfig.adEventUrl = server + "/ad/adEvent";
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Facebook login and app events need the SDK set up (logout, AppEventsLogger).
        FacebookSdk.setApplicationId(FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(this);
    }

    public FirebaseAnalytics getDefaultFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    /**
     * Parameters of an analytics event: the id of what the user acted on.
     */
    public static Bundle getAnalyticsBundle(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", contentId);
        return bundle;
    }

    /**
     * Parameters of a "screen_view" event.
     */
    public static Bundle getScreenBundle(String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        return bundle;
    }

    public static void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * Finishes every activity still open and ends the process.
     */
    public void exit() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The id of this install, used as the device code of web pages.
     */
    public static String getUtdid() {
        return DeviceUuid.getUuid(instance);
    }
}
