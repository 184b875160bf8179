/*
 * Singleton ValueSupplier whose zza() returns zzmv.zzc(). It holds no state, so the shared
 * INSTANCE serves every caller.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmv;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ServiceDefaultSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new ServiceDefaultSupplier();

    @Override
    public final Object zza() {
        // Reads a static field of zzdw; the value is unused.
        zzdv<Long> zzdv = zzdw.ILil;
        // The zzdw.ILil read above plays no part in this result.
        return zzmv.zzc();
    }
}
