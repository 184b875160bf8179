/*
 * Exposes zzmg.zzc() as a ValueSupplier through the shared INSTANCE; get reads zzdw.ILil first and
 * returns the value boxed as an Object.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ConfigFlagSupplierC implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ConfigFlagSupplierC();

  @Override
  public final Object get() {
    // Reading the flag makes sure zzdw is initialized.
    zzdv<Long> flag = zzdw.ILil;
    return zzmg.zzc();
  }
}
