/*
 * An AppContext that keeps a zkd service host and passes the host's I11L() value up to its base
 * class.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzkd;

public class MeasurementContext extends AppComponentDelegate implements AppContext
{
    public final zzkd serviceHost;
    
    public MeasurementContext(final zzkd zzkd) {
        super(zzkd.I11L());
        // super(...) has to come first, so zzkd.I11L() is called before this check runs.
        Preconditions.checkNotNull(zzkd);
        this.serviceHost = zzkd;
    }
}
