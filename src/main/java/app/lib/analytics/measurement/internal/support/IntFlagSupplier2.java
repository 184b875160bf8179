/*
 * Shared stateless ValueSupplier whose get() returns zzkz.zzh() cast to int, so callers always
 * receive a boxed Integer.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class IntFlagSupplier2 implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new IntFlagSupplier2();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return (int) zzkz.zzh();
    }
}
