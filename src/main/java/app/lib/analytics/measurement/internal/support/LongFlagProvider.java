/*
 * Supplies a setting on each get() call by returning zzlf.zzb() with no conversion.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzlf;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagProvider implements ValueSupplier {
    public static final ValueSupplier instance = new LongFlagProvider();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // Returned as is; callers receive whatever boxed type zzlf.zzb() yields.
        return zzlf.zzb();
    }
}
