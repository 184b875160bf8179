/*
 * When run, passes a zzgn result to zzfl.iIlLiL and then calls the service's 丨l丨 with that
 * result's iI丨LLL1 field.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzgn;

public final class ResultDispatchRunnable implements Runnable
{
    public final zzgn result;
    public final zzfl service;
    
    public ResultDispatchRunnable(final zzfl service, final zzgn result) {
        this.service = service;
        this.result = result;
    }
    
    @Override
    public final void run() {
        zzfl.iIlLiL(this.service, this.result);
        // Runs only after iIlLiL has handled the whole result.
        this.service.丨l丨(this.result.iI丨LLL1);
    }
}
