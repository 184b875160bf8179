/*
 * Counts started activities through lifecycle callbacks registered on the application. When the
 * count drops to zero it marks the app paused and broadcasts application_paused. When the first
 * activity starts again after a pause, it clears the flag and broadcasts application_resumed. Only
 * the started and stopped callbacks do anything.
 */
package renbezo.mediation.core.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

/**
 * Follows whether the application is in the foreground (some activity started) and sends
 * "com.applovin.application_paused" / "com.applovin.application_resumed" when that changes.
 */
public class AppStateTracker implements Application.ActivityLifecycleCallbacks {

    private final AppLovinBroadcastManager broadcastManager;
    private int startedActivities;
    /**
     * Starts false, so the first activity start after construction sends no resumed broadcast; a
     * stop down to zero must come first.
     */
    private volatile boolean paused;

    public AppStateTracker(Context context, AppLovinBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
        Context app = context.getApplicationContext();
        // Registration happens only when the application context is an Application; otherwise no
        // callbacks arrive and paused stays false.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean isApplicationPaused() {
        return paused;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Switching screens keeps the app resumed: B starting while A is started takes the count
        // to 2, and A stopping brings it back to 1, so neither broadcast fires.
        if (paused && startedActivities == 1) {
            paused = false;
            broadcastManager.sendBroadcast(new Intent("com.applovin.application_resumed"), null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check keeps the count from going negative when a stop arrives for an activity that
        // started before registration.
        if (startedActivities > 0) startedActivities--;
        if (startedActivities == 0 && !paused) {
            paused = true;
            broadcastManager.sendBroadcast(new Intent("com.applovin.application_paused"), null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
