/*
 * Declares one callback per Activity lifecycle step, with the same parameters as Android's
 * ActivityLifecycleCallbacks, so implementers must handle all seven steps.
 */
package ads.sdk.impl.core.utils;

import android.app.Activity;
import android.os.Bundle;

/** Activity lifecycle events, fanned out by ActivityLifecycleTracker to its listeners. */
public interface LifecycleListener {

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);
}
