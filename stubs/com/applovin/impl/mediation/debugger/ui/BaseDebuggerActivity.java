// Stand-in for the AppLovin SDK's mediation debugger base activity, which no registry serves: only what this app calls.
package com.applovin.impl.mediation.debugger.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/** A debugger screen that can open another one and hand it its data once it is created. */
public class BaseDebuggerActivity extends Activity {

    public interface ActivityCallback<T extends Activity> {
        void onActivityCreated(T activity);
    }

    /** Starts the screen and calls back with it when it is created; the settings are not used here. */
    public <T extends Activity> void startActivity(final Class<T> activityClass, Object settings, final ActivityCallback<T> callback) {
        final Application app = getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityClass.isInstance(activity)) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    if (callback != null) callback.onActivityCreated(activityClass.cast(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        startActivity(new Intent(this, activityClass));
    }
}
