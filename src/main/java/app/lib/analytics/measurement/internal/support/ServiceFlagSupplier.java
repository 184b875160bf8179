package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zznn;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

/**
 * Stateless supplier, so the shared INSTANCE can be reused. zza returns zznn.zzb() as is.
 */
public final class ServiceFlagSupplier implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new ServiceFlagSupplier();

    @Override
    public final Object zza() {
        // Reads a static field of zzdw; the value is unused.
        zzdv<Long> zzdv = zzdw.ILil;
        return zznn.zzb();
    }
}
