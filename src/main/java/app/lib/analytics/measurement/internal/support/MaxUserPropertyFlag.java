/*
 * Supplies a setting on each get() call by returning zzkz.zzr() with no conversion.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class MaxUserPropertyFlag implements ValueSupplier {
    public static final ValueSupplier instance = new MaxUserPropertyFlag();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // Returned as is, without the int narrowing some sibling suppliers apply.
        return zzkz.zzr();
    }
}
