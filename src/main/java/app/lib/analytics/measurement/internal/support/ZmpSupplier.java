/*
 * Shared value source with no state. Each get() call returns the boxed result of zzmp.zzd() afresh
 * and caches nothing.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmp;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ZmpSupplier implements ValueSupplier {
    /**
     * A single instance is enough because get() reads no instance state.
     */
    public static final ValueSupplier INSTANCE = new ZmpSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzmp.zzd();
    }
}
