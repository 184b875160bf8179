/*
 * Shared ValueSupplier instance, INSTANCE, whose getValue calls zzkq.zzb() on every request and
 * returns that result, with nothing cached here.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkq;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class KqFlagSupplier implements ValueSupplier
{
	public static final ValueSupplier INSTANCE = new KqFlagSupplier();

	@Override
	public final Object getValue() {
		zzdv<Long> flag = zzdw.ILil;
		return zzkq.zzb();
	}
}
