/*
 * ValueSupplier singleton whose getValue returns zznk.zzc() as an Object, fetched anew on each
 * call.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zznk;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ZzcNkFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ZzcNkFlagSupplier();

    @Override // app.lib.analytics.measurement.internal.support.ValueSupplier
    public final Object getValue() {
        // Reads the flag holder before the value is fetched.
        zzdv<Long> flag = zzdw.ILil;
        // The class keeps no copy of the value, so callers see whatever zznk.zzc() returns at call
        // time.
        return zznk.zzc();
    }
}
