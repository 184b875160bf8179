/*
 * A ServiceComponent whose onInitialize always returns false.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzkd;

public final class DisabledTimerTask extends ServiceComponent
{
    public DisabledTimerTask(final zzkd zzkd) {
        super(zzkd);
    }
    
    @Override
    public final boolean onInitialize() {
        return false;
    }
}
