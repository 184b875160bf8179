/*
 * Shared ValueSupplier instance, INSTANCE, whose getValue calls zzmm.zzc() on every request and
 * returns that result, with nothing cached here.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class MmFlagSupplier implements ValueSupplier
{
	public static final ValueSupplier INSTANCE = new MmFlagSupplier();

	@Override
	public final Object getValue() {
		zzdv<Long> flag = zzdw.ILil;
		return zzmm.zzc();
	}
}
