/*
 * Sends a conditional user property for an app to a service obtained from the owning zzjb when it
 * runs. It hands the owner the service, an optional fallback event and the app info, then calls
 * zzjb.lI丨II. If no service is available, it logs that the data is discarded and stops.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzjb;
import com.google.android.gms.measurement.internal.zzp;

public final class ConditionalPropertyRunnable implements Runnable
{
    /**
     * When true, null is passed instead of fallbackEvent, so the fallback is never sent.
     */
    public final boolean skipFallback;
    public final zzp appInfo;
    public final zzaa fallbackEvent;
    public final zzjb owner;
    
    public ConditionalPropertyRunnable(final zzjb owner, final boolean b, final zzp appInfo, final boolean skipFallback, final zzaa fallbackEvent, final zzaa zzaa) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.skipFallback = skipFallback;
        this.fallbackEvent = fallbackEvent;
    }
    
    @Override
    public final void run() {
        final zzdz zzdz = zzjb.L丨lLLL(this.owner);
        // A null service ends the run after one log line; neither I丨Ii nor lI丨II is called in that
        // case.
        if (zzdz == null) {
            this.owner.IL1Iii.I1I().Lil().IL1Iii("Discarding data. Failed to send conditional user property to service");
            return;
        }
        // appInfo is checked only after a service is found, so a null appInfo fails only on the
        // sending path.
        Preconditions.checkNotNull(this.appInfo);
        this.owner.I丨Ii(zzdz, this.skipFallback ? null : this.fallbackEvent, this.appInfo);
        zzjb.lI丨II(this.owner);
    }
}
