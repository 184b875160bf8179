/*
 * Supplies a setting on each get() call by returning zzkz.zzt() with no conversion.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class IntFlagC implements ValueSupplier {
    public static final ValueSupplier instance = new IntFlagC();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // Returned as is, without the int narrowing some sibling suppliers apply.
        return zzkz.zzt();
    }
}
