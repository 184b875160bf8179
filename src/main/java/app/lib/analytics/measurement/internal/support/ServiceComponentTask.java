/*
 * Runnable that passes the connection's l丨Li1LL field and the ComponentName captured at
 * construction to zzjb.llliI. The field is read when run() executes, not when the task is built.
 */
package app.lib.analytics.measurement.internal.support;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzja;
import com.google.android.gms.measurement.internal.zzjb;

public final class ServiceComponentTask implements Runnable {
    public final zzja connection;
    public final ComponentName name;

    public ServiceComponentTask(zzja connection, ComponentName componentName) {
        this.connection = connection;
        this.name = componentName;
    }

    @Override
    public final void run() {
        zzjb.llliI(this.connection.l丨Li1LL, this.name);
    }
}
