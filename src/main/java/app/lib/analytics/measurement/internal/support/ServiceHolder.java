/*
 * Keeps one static, mutable zzz reference in a class-level field.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzz;

public final class ServiceHolder
{
	public static zzz service;
}
