/*
 * What a measurement component reads from its environment: scheduler, monitor, settings, Android
 * context and clock; AppContext's default methods are built on these accessors.
 */
package app.lib.analytics.measurement.internal.support;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfi;
import com.google.android.gms.measurement.internal.zzz;

/**
 * What a measurement component reads from its environment.
 */
public interface ComponentEnvironment {
    zzfi getScheduler();

    zzei getMonitor();

    zzz getSettings();

    Context getContext();

    Clock getClock();
}
