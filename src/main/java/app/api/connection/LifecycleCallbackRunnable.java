/*
 * Runnable that brings a LifecycleCallback up to the stage a zzd fragment has reached, calling
 * each lifecycle method in order for every stage up to the number zzd.zza reports.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleCallbackRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final zzd fragment;
    public final String key;

    public LifecycleCallbackRunnable(zzd zzd, LifecycleCallback lifecycleCallback, String str) {
        this.fragment = zzd;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    // Replays the lifecycle events the fragment has already passed through
    @Override
    public final void run() {
        // Stages map as follows: 1 or more gives onCreate, 2 onStart, 3 onResume, 4 onStop and 5
        // onDestroy. For example, stage 3 yields onCreate, onStart and onResume, and stage 0
        // yields nothing.
        if (zzd.zza(this.fragment) > 0) {
            Bundle bundle;
            LifecycleCallback lifecycleCallback = this.callback;
            // onCreate receives the bundle stored under key in zzd.zzb's bundle, or null when zzb
            // is null.
            if (zzd.zzb(this.fragment) != null) {
                bundle = zzd.zzb(this.fragment).getBundle(this.key);
            } else {
                bundle = null;
            }
            lifecycleCallback.onCreate(bundle);
        }
        // zza is read again before each step, so a stage change during an earlier callback affects
        // the later checks.
        if (zzd.zza(this.fragment) >= 2) {
            this.callback.onStart();
        }
        if (zzd.zza(this.fragment) >= 3) {
            this.callback.onResume();
        }
        if (zzd.zza(this.fragment) >= 4) {
            this.callback.onStop();
        }
        if (zzd.zza(this.fragment) >= 5) {
            this.callback.onDestroy();
        }
    }
}
