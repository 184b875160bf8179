/*
 * AppComponentDelegate that checks its component is non-null after passing it to super, and
 * implements clearPending by calling I丨iL() on the object from appComponent.Ilil().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfl;

public class ServiceDelegate extends AppComponentDelegate implements ServiceComponent {
    public ServiceDelegate(zzfl component) {
        super(component);
        Preconditions.checkNotNull(component);
    }

    @Override
    public final void clearPending() {
        this.appComponent.Ilil().I丨iL();
    }
}
