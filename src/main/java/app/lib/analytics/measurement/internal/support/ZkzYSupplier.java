/*
 * Shared value source whose get() narrows the result of zzkz.zzy() to int before boxing it.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ZkzYSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ZkzYSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        // Callers receive an Integer. A long result keeps only its low 32 bits, so 4294967297
        // becomes 1.
        return (int) zzkz.zzy();
    }
}
