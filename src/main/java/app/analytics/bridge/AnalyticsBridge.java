/*
 * Routes analytics calls from the app to an AppMeasurementSdk held in one shared instance.
 * getInstance builds that instance once under a class lock. When data collection is enabled, it
 * also subscribes to DataCollectionChange events that switch measurement on or off on the same
 * SDK. setUserProperty and logEvent pass EventValidator checks before reaching the SDK.
 * registerEventListener keeps at most one subscription per origin in a concurrent map, and each
 * subscription registers its own listener on the SDK.
 */
package app.analytics.bridge;

import app.sdk.core.AppInstance;
import app.sdk.core.DataCollectionChange;
import app.analytics.bridge.listener.CrashSubscription;
import app.analytics.bridge.listener.EventSubscription;
import app.analytics.bridge.listener.EventValidator;
import app.sdk.core.events.ComponentProvider;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsBridge implements EventBridge {

    /**
     * Maps an origin string to its EventSubscription or CrashSubscription; a key that is present
     * blocks later registrations for that origin.
     */
    @VisibleForTesting
    public final Map<String, Object> listeners;
    @VisibleForTesting
    public final AppMeasurementSdk sdk;
    /**
     * Volatile, so the unlocked first null check in getInstance sees a fully published bridge.
     */
    public static volatile EventBridge instance;

    public AnalyticsBridge(AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.sdk = measurementSdk;
        this.listeners = new ConcurrentHashMap<>();
    }

    @Override
    @KeepForSdk
    public void setUserProperty(@RecentlyNonNull String origin, @RecentlyNonNull String user, @RecentlyNonNull Object property) {
        // Both checks must pass; a call that fails either one is dropped silently, with no error.
        if (!EventValidator.isValidOrigin(origin)) {
            return;
        }
        if (!EventValidator.isValidUserProperty(origin, user)) {
            return;
        }
        this.sdk.setUserProperty(origin, user, property);
    }

    @Override
    @KeepForSdk
    @RecentlyNonNull
    @WorkerThread
    public Registration registerEventListener(@RecentlyNonNull String str, @RecentlyNonNull EventCallback eventCallback) {
        Preconditions.checkNotNull(eventCallback);
        if (!EventValidator.isValidOrigin(str))
            return null;
        // Null is returned for an invalid origin, for an origin already stored, or for any origin
        // other than fiam, crash and clx. Registering crash and then clx stores two
        // CrashSubscription entries, while a second crash returns null.
        if (isListenerRegistered(str)) {
            return null;
        }
        Object obj = null;
        if ("fiam".equals(str)) {
            obj = new EventSubscription(this.sdk, eventCallback);
        } else if ("crash".equals(str) || "clx".equals(str)) {
            obj = new CrashSubscription(this.sdk, eventCallback);
        }
        if (obj != null) {
            this.listeners.put(str, obj);
            return new Registration() {
            };
        }
        return null;

    }

    /**
     * True only for a non-empty origin whose key maps to a stored subscription.
     */
    public final boolean isListenerRegistered(@NonNull String origin) {
        return !origin.isEmpty()
                && this.listeners.containsKey(origin)
                && this.listeners.get(origin) != null;
    }

    @Override
    @KeepForSdk
    public void logEvent(@RecentlyNonNull String str, @RecentlyNonNull String str2, @RecentlyNonNull Bundle bundle) {
        // A null bundle becomes an empty one, so the validators and the SDK always receive a
        // bundle.
        if(bundle == null) bundle = new Bundle();
        if(!EventValidator.isValidOrigin(str)){
            return;
        }
        if (!EventValidator.isValidEventParams(str2, bundle)) {
            return;
        }

        if (!EventValidator.isValidEvent(str, str2, bundle)) {
            return;
        }
        // Sanitizing runs only after the origin, params and event checks all pass, and the same
        // bundle object is then logged.
        EventValidator.sanitizeEventParams(str, str2, bundle);
        this.sdk.logEvent(str, str2, bundle);
    }

    @KeepForSdk
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    @RecentlyNonNull
    public static EventBridge getInstance(@RecentlyNonNull AppInstance firebaseApp, @RecentlyNonNull Context context, @RecentlyNonNull ComponentProvider component) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked creation: the outer test skips locking once the bridge exists, and the
        // inner test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AnalyticsBridge.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // With data collection off, no change listener is attached and the bundle
                    // stays empty.
                    if (firebaseApp.isDataCollectionEnabled()) {
                        component.whenAvailable(DataCollectionChange.class, Runnable::run, event -> {
                            boolean enabled = event.getPayload().enabled;
                            // Takes the same class lock as creation and requires instance to be
                            // assigned already.
                            synchronized (AnalyticsBridge.class) {
                                ((AnalyticsBridge) Preconditions.checkNotNull(instance)).sdk.setMeasurementEnabled(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // The bundle built above goes into the call chain whose result becomes the SDK
                    // of the new bridge.
                    instance = new AnalyticsBridge(zzbr.zza(context, null, null, null, bundle).zzb());
                }
            }
        }
        return instance;
    }

}
