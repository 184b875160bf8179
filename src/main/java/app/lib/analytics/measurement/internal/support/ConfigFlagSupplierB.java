/*
 * Exposes zzms.zzb() as a ValueSupplier through the shared INSTANCE; get reads zzdw.ILil first and
 * returns the value boxed as an Object.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzms;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ConfigFlagSupplierB implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ConfigFlagSupplierB();

  @Override
  public final Object get() {
    // Reading the flag makes sure zzdw is initialized.
    zzdv<Long> flag = zzdw.ILil;
    return zzms.zzb();
  }
}
