/*
 * Supplies the value of zzkz.zzl() through the shared ValueSupplier interface, as an Object.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplierE2 implements ValueSupplier
{
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    public static final ValueSupplier INSTANCE;
    
    static {
        INSTANCE = new LongFlagSupplierE2();
    }
    
    @Override
    public final Object get() {
        final zzdv<Long> flag = zzdw.ILil;
        return zzkz.zzl();
    }
}
