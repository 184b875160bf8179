/*
 * Shared stateless ValueSupplier whose get() returns the result of zzlc.zzd() afresh on each call,
 * with nothing cached between calls.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class DefaultFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new DefaultFlagSupplier();

    @Override
    public final Object get() {
        zzdv<Long> flag = zzdw.ILil;
        return zzlc.zzd();
    }
}
