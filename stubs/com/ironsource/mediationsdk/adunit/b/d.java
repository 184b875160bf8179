// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.json.JSONObject;

import java.util.Set;

/** Base of an ad unit's waterfall manager (obfuscated names kept): it creates one instance wrapper per network. */
public abstract class d implements c {
    public final a LlLI1;
    public final Set<ImpressionDataListener> listeners;
    public int iI丨LLL1;
    public JSONObject L丨1丨1丨I;
    public String l丨Li1LL;
    public String I丨iL;

    public d(a config, Set<ImpressionDataListener> listeners) {
        this.LlLI1 = config;
        this.listeners = listeners;
    }

    public abstract com.ironsource.mediationsdk.adunit.c.b IL1Iii(NetworkSettings settings, BaseAdAdapter adapter, int index);
}
