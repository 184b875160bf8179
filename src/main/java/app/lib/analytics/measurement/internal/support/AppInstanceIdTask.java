/*
 * Returns, as a Callable, an app instance id for one set of app parameters, or null. The id is
 * read from the measurement object only when the I11L flag check returns false, or when both
 * checks on appParams fields pass. In every other case a message is logged and null is returned,
 * so callers must handle a null result.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final zzp appParams;
    public final zzkd measurement;

    public AppInstanceIdTask(zzkd measurement, zzp appParams2) {
        this.measurement = measurement;
        this.appParams = appParams2;
    }

    @Override
    public final Object call() throws Exception {
        String appInstanceId;
        // Runs before the gate is evaluated; its return value is discarded.
        zzlc.zzb();
        // Short-circuit order matters: a false flag check fetches the id without evaluating either
        // per-app check.
        if (!this.measurement.l丨丨i11().I11L((String) null, zzdw.ILI1Ll_2) || (this.measurement.I1IILIIL(this.appParams.I丨L).I丨iL() && zzaf.I1I(this.appParams.丨l丨).I丨iL())) {
            appInstanceId = this.measurement.LL1IL(this.appParams).L11丨();
        } else {
            this.measurement.I1I().I11L().IL1Iii("Analytics storage consent denied. Returning null app instance id");
            appInstanceId = null;
        }
        return appInstanceId;
    }
}
