/*
 * Builds a ComponentName from the Context given by the zzjb's IL1Iii.ILil() and the fixed class
 * name, then hands it with that zzjb to the static zzjb.llliI.
 */
package app.lib.analytics.measurement.internal.support;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzja;
import com.google.android.gms.measurement.internal.zzjb;

// Passes the AppMeasurementService component name to the service client.
public final class ServiceStartTask implements Runnable {
  public final zzja owner;

  public ServiceStartTask(zzja owner) {
    this.owner = owner;
  }
  @Override
  public final void run() {
    zzjb service = this.owner.l丨Li1LL;
    Context context = service.IL1Iii.ILil();
    // Called on the same IL1Iii object before the handoff below.
    this.owner.l丨Li1LL.IL1Iii.l丨Li1LL();
    zzjb.llliI(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
  }
}
