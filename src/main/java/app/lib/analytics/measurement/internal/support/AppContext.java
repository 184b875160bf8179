package app.lib.analytics.measurement.internal.support;

import android.content.Context;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfl;

/**
 * The environment a delayed poster runs in: its clock, log and context.
 */
public interface AppContext extends ComponentEnvironment {
    default zzfl.Ticker IL1Iii() {
        return new zzfl.Ticker(getClock());
    }

    default zzei I1I() {
        return getMonitor();
    }

    default Context ILil() {
        return getContext();
    }
}
