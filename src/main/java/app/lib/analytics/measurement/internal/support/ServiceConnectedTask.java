/*
 * Runnable that first passes false to zzja.I丨L for the stored connection. If l1IIi1丨() on the
 * connection's l丨Li1LL is false, it then logs "Connected to remote service" and hands the stored
 * zzdz to iIi1.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzja;

public final class ServiceConnectedTask implements Runnable {
    public final zzja connection;
    public final zzdz service;

    public ServiceConnectedTask(zzja connection, zzdz service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        // Locking the connection keeps these steps from interleaving with other code synchronized
        // on the same object.
        synchronized (this.connection) {
            zzja.I丨L(this.connection, false);
            // When this returns true, only the zzja.I丨L call above takes effect.
            if (!this.connection.l丨Li1LL.l1IIi1丨()) {
                this.connection.l丨Li1LL.IL1Iii.I1I().丨lL().IL1Iii("Connected to remote service");
                this.connection.l丨Li1LL.iIi1(this.service);
            }
        }
    }
}
