/*
 * Supplies zzkz.zzG() cast to int through the shared ValueSupplier interface, boxed as an Integer.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LongFlagSupplierD implements ValueSupplier
{
    public static final ValueSupplier INSTANCE;
    
    static {
        INSTANCE = new LongFlagSupplierD();
    }
    
    @Override
    public final Object get() {
        final zzdv<Long> flag = zzdw.ILil;
        // The int cast keeps only the low 32 bits, so large values wrap.
        return (int)zzkz.zzG();
    }
}
