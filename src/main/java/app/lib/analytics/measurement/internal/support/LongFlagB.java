/*
 * Supplies a setting on each get() call by returning zzlo.zzc() with no conversion.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzlo;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagB implements ValueSupplier {
    public static final ValueSupplier instance = new LongFlagB();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // Returned as is; callers receive whatever boxed type zzlo.zzc() yields.
        return zzlo.zzc();
    }
}
