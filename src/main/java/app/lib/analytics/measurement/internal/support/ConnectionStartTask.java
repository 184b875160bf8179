/*
 * Provides one shared value source whose get() returns the boxed result of zzkz.zzb() on every
 * call.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ConnectionStartTask implements ValueSupplier {
    /**
     * One instance is enough because get() reads no instance state.
     */
    public static final ValueSupplier INSTANCE = new ConnectionStartTask();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzkz.zzb();
    }
}
