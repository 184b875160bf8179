/*
 * Callable that holds an appId, a name and params together with a zzgd, and when called returns
 * I1L丨11L(appId, name, params) from zzgd.Ilil(service).ili丨11().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class ServiceQueryCallable implements Callable {
    public final String appId;
    public final String name;
    public final String params;

    public final zzgd service;

    public ServiceQueryCallable(zzgd service, String appId, String name, String params) {
        this.service = service;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        // On every call, LlLI1() runs on the same object before the query, and its result is
        // discarded.
        zzgd.Ilil(this.service).LlLI1();
        return zzgd.Ilil(this.service).ili丨11().I1L丨11L(this.appId, this.name, this.params);
    }
}
