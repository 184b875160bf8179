/*
 * Singleton ValueSupplier whose get() casts zzkz.zzx() to int and boxes it as an Integer; reading
 * zzdw.ILil first runs zzdw's static initialization if needed.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class IntFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return Integer.valueOf((int) zzkz.zzx());
    }
}
