/*
 * When run, calls LlLI1 on the object that zzgd.Ilil returns, then passes the app info to its
 * lI丨lii.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzp;

public final class ServiceSyncRunnable implements Runnable
{
    public final zzp appInfo;
    public final zzgd service;
    
    public ServiceSyncRunnable(final zzgd service, final zzp appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }
    
    @Override
    public final void run() {
        // Ilil is called again for each step; LlLI1 must finish before the app info is passed on.
        zzgd.Ilil(this.service).LlLI1();
        zzgd.Ilil(this.service).lI丨lii(this.appInfo);
    }
}
