/*
 * Shared singleton ValueSupplier; get() returns zzkz.zzH() as is, after reading zzdw.ILil, which
 * makes zzdw finish static initialization first.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplierH implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplierH();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzkz.zzH();
    }
}
