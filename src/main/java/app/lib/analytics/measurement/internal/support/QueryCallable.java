/*
 * Callable that calls zzgd.Ilil(service).LlLI1() and then returns the result of
 * ili丨11().I1L丨11L(appId, origin, eventName) on that same object.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String appId;
    public final String eventName;
    public final String origin;

    public final zzgd service;

    /**
     * The third argument becomes origin and the fourth (str) becomes eventName. call() passes them
     * in that same appId, origin, eventName order.
     */
    public QueryCallable(zzgd service, String appId, String origin, String str) {

        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.eventName = str;
    }

    @Override
    public final Object call() throws Exception {

        zzgd.Ilil(this.service).LlLI1();
        return zzgd.Ilil(this.service).ili丨11().I1L丨11L(this.appId, this.origin, this.eventName);
    }
}
