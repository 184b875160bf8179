/*
 * Shared singleton ValueSupplier; get() returns zzkt.zzb() as is, after reading zzdw.ILil, which
 * makes zzdw finish static initialization first.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplierB implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplierB();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzkt.zzb();
    }
}
