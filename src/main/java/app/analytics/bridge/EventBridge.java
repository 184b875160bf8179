/*
 * Contract the analytics bridge implements: log events, set user properties, and register a
 * per-origin callback that receives an int event code and an optional bundle.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface EventBridge {

    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, Bundle params);

    @KeepForSdk
    Registration registerEventListener(String name, EventCallback callback);

    @KeepForSdk
    void setUserProperty(@NonNull String origin, @NonNull String name, Object value);

    @KeepForSdk
    interface EventCallback {
        @KeepForSdk
        void onCallback(int event, @Nullable Bundle params);
    }

    /**
     * Marker type with no methods.
     */
    @KeepForSdk
    interface Registration {
    }
}
