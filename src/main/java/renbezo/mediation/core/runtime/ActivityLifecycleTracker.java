/*
 * Tracks the most recent activity and the one currently in focus, and passes each of the seven
 * lifecycle callbacks it overrides on to registered listeners. The constructor seeds both
 * references from the context when it is an activity, then registers with the application so
 * callbacks start arriving. Resume sets both references and pause clears only the focused one.
 * Weak references let getters return null once an activity is gone.
 */
package renbezo.mediation.core.runtime;

import ads.sdk.impl.core.utils.LifecycleListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {


	/**
	 * Synchronized so that adding or removing from another thread cannot race with the copy each
	 * callback takes.
	 */
	public final List<LifecycleListener>           listeners       = Collections.synchronizedList(new ArrayList<LifecycleListener>());
	public       WeakReference<Activity> latestActivity = new WeakReference<>(null);
	public       WeakReference<Activity> focusedActivity = new WeakReference<>(null);


	/**
	 * The application context must be an Application, or the cast fails.
	 */
	public ActivityLifecycleTracker(Context context){
		if(context instanceof Activity) {
			latestActivity = new WeakReference<>((Activity) context);
			// Focus is recorded only if the window already has it, otherwise it stays empty until
			// the next resume.
			if(((Activity)context).hasWindowFocus())
				focusedActivity = latestActivity;
		}
		((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
	}


	public Activity getFocusedActivity(){
		return focusedActivity.get();
	}
	public Activity getLatestActivity(){
		return latestActivity.get();
	}


	public void addListener(LifecycleListener listener){
		listeners.add(listener);
	}
	public void removeListener(LifecycleListener listener){
		listeners.remove(listener);
	}


	// Callbacks iterate over a copy so listeners may add or remove themselves while being notified.
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle){
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityCreated(activity, bundle);
	}

	@Override
	public void onActivityDestroyed(Activity activity){
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityDestroyed(activity);
	}

	@Override
	public void onActivityPaused(Activity activity){
		// Latest is kept, so getLatestActivity still returns the paused activity.
		focusedActivity = new WeakReference<>(null);
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityPaused(activity);
	}

	@Override
	public void onActivityResumed(Activity activity){
		// Both fields share one reference object.
		focusedActivity = latestActivity = new WeakReference<>(activity);
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityResumed(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle){
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivitySaveInstanceState(activity, bundle);
	}

	@Override
	public void onActivityStarted(Activity activity){
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityStarted(activity);
	}

	@Override
	public void onActivityStopped(Activity activity){
		for(LifecycleListener listener: new ArrayList<>(listeners)) listener.onActivityStopped(activity);
	}


}
