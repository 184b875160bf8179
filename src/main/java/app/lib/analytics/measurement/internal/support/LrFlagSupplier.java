/*
 * Shared ValueSupplier instance, INSTANCE, whose getValue calls zzlr.zzc() on every request and
 * returns that result, with nothing cached here.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzlr;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class LrFlagSupplier implements ValueSupplier
{
	public static final ValueSupplier INSTANCE = new LrFlagSupplier();

	@Override
	public final Object getValue() {
		zzdv<Long> flag = zzdw.ILil;
		return zzlr.zzc();
	}
}
