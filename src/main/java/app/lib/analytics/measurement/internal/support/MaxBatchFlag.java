/*
 * Supplies a setting on each get() call by returning zzmy.zzb() with no conversion.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmy;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class MaxBatchFlag implements ValueSupplier {
    public static final ValueSupplier instance = new MaxBatchFlag();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // Returned as is; callers receive whatever boxed type zzmy.zzb() yields.
        return zzmy.zzb();
    }
}
