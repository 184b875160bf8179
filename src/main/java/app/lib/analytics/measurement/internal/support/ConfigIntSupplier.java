/*
 * Exposes zzkz.zzc() as a ValueSupplier through the shared INSTANCE, reading zzdw.ILil first.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdv;
import com.google.android.gms.measurement.internal.zzdw;

public final class ConfigIntSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ConfigIntSupplier();

  @Override
  public final Object get() {
    // Reading the flag makes sure zzdw is initialized.
    zzdv<Long> flag = zzdw.ILil;
    // The cast narrows the value to int, so get returns a boxed Integer.
    return (int) zzkz.zzc();
  }
}
