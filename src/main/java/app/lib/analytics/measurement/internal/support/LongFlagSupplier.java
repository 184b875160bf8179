/*
 * Shared stateless ValueSupplier whose get() returns the result of zzkz.zzg() afresh on each call,
 * with nothing cached between calls.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzkz.zzg();
    }
}
