/*
 * Shared singleton ValueSupplier; get() returns zzmj.zze() as is, after reading zzdw.ILil, which
 * makes zzdw finish static initialization first.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmj;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplierE implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplierE();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzmj.zze();
    }
}
