/*
 * Callback interface whose implementers receive a non-null LifecycleEvent on each reported state
 * change.
 */
package app.auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.sdk.core.common.LifecycleEvent;

@KeepForSdk
public interface StateListener {
    @KeepForSdk
    void onStateChanged(@NonNull LifecycleEvent state);
}
