/*
 * Shared stateless ValueSupplier whose get() returns the result of zzma.zzb() afresh on each call,
 * with nothing cached between calls.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzma;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ProviderFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ProviderFlagSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzma.zzb();
    }
}
