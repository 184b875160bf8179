// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;

/** One network instance of an ad unit's waterfall (obfuscated name kept). */
public abstract class b {
    public final a request;
    public final BaseAdAdapter<?> adapter;
    public final com.ironsource.mediationsdk.model.a settings;
    public final com.ironsource.mediationsdk.adunit.b.c listener;

    public b(a request, BaseAdAdapter<?> adapter, com.ironsource.mediationsdk.model.a settings, com.ironsource.mediationsdk.adunit.b.c listener) {
        this.request = request;
        this.adapter = adapter;
        this.settings = settings;
        this.listener = listener;
    }
}
