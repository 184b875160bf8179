/*
 * Wraps one app-scope component of type zzfl and forwards two calls to the object that its Ilil()
 * accessor returns. The constructor checks the component for null once and keeps it in a public
 * final field, so every forwarding call reaches the same instance.
 */
package app.lib.analytics.measurement.internal.support;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfi;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzz;

import org.checkerframework.dataflow.qual.Pure;

public class AppComponentDelegate implements ComponentEnvironment {
    public final zzfl appComponent;

    public AppComponentDelegate(zzfl appComponent) {
        // A null component fails here with a NullPointerException, so the forwarding methods below
        // never dereference null.
        Preconditions.checkNotNull(appComponent);
        this.appComponent = appComponent;
    }

    public void flushPending() {
        // The inner object is fetched again through Ilil() on each call rather than cached, so
        // each call goes to whatever that accessor returns at that moment.
        appComponent.Ilil().iI丨LLL1();
    }

    public void clearPending() {
        // This uses the same accessor path as flushPending but makes a different call on the
        // returned object.
        appComponent.Ilil().I丨iL();
    }

    @Override
    @Pure
    public final zzfi getScheduler() {
        throw null;
    }

    @Override
    @Pure
    public final zzei getMonitor() {
        throw null;
    }

    @Override
    @Pure
    public final zzz getSettings() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Clock getClock() {
        throw null;
    }
}
