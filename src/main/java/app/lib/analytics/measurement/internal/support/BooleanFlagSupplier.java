/*
 * Shared stateless ValueSupplier whose get() returns the result of zzmp.zzc() afresh on each call,
 * with nothing cached between calls.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmp;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzmp.zzc();
    }
}
