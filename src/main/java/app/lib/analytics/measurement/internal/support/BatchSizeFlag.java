/*
 * Supplies a setting as an Integer on each get() call by narrowing the result of zzkz.zzk().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class BatchSizeFlag implements ValueSupplier {
    /**
     * A single shared stateless instance; each get() reads the value fresh.
     */
    public static final ValueSupplier instance = new BatchSizeFlag();

    @Override
    public final Object get() {
        // Touches zzdw so its flags are initialized.
        zzdv<Long> flag = zzdw.ILil;
        // The (int) cast drops any range beyond int, so an out-of-range result does not keep its
        // value.
        return Integer.valueOf((int) zzkz.zzk());
    }
}
