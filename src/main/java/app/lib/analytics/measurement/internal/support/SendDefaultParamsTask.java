/*
 * Runnable that asks zzjb.L丨lLLL for the zzdz service and sends defaultParams with appInfo through
 * Il丨iLL1i. With no service it logs a failure and returns; a RemoteException from the send is
 * logged and not rethrown.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzjb;
import com.google.android.gms.measurement.internal.zzp;

public final class SendDefaultParamsTask implements Runnable {
    public final zzjb appMeasurement;
    public final zzp appInfo;
    public final Bundle defaultParams;

    public SendDefaultParamsTask(zzjb appMeasurement, zzp appInfo, Bundle defaultParams) {

        this.appMeasurement = appMeasurement;
        this.appInfo = appInfo;
        this.defaultParams = defaultParams;
    }

    @Override
    public final void run() {

        // Looked up on each run, so the task uses whatever service is available at that moment, or
        // none.
        zzdz service = zzjb.L丨lLLL(this.appMeasurement);
        if (service == null) {
            this.appMeasurement.IL1Iii.I1I().Lil().IL1Iii("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null appInfo throws NullPointerException here. The catch below handles only
            // RemoteException, so that exception leaves run().
            Preconditions.checkNotNull(this.appInfo);
            service.Il丨iLL1i(this.defaultParams, this.appInfo);
        } catch (RemoteException e) {
            this.appMeasurement.IL1Iii.I1I().Lil().ILil("Failed to send default event parameters to service", e);
        }
    }
}
