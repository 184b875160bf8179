// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.model;

import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

/** A network instance's settings for one ad unit (obfuscated name kept). */
public class a {
    public final NetworkSettings settings;
    public final JSONObject adUnitSettings;
    public final IronSource.AD_UNIT adUnit;

    public a(NetworkSettings settings, JSONObject adUnitSettings, IronSource.AD_UNIT adUnit) {
        this.settings = settings;
        this.adUnitSettings = adUnitSettings;
        this.adUnit = adUnit;
    }
}
