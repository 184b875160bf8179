/*
 * Shared ValueSupplier instance, INSTANCE, whose getValue calls zzmv.zze() on every request and
 * returns that result, with nothing cached here.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmv;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class MvFlagSupplier implements ValueSupplier
{
	public static final ValueSupplier INSTANCE = new MvFlagSupplier();

	@Override
	public final Object getValue() {
		zzdv<Long> flag = zzdw.ILil;
		return zzmv.zze();
	}
}
