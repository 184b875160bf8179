// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.model;

import org.json.JSONObject;

/** One mediated network instance as the server configures it. */
public class NetworkSettings {
    public String providerInstanceName;
    public JSONObject interstitialSettings = new JSONObject();
    public JSONObject rewardedVideoSettings = new JSONObject();

    public NetworkSettings(String providerInstanceName) {
        this.providerInstanceName = providerInstanceName;
    }

    public String getProviderInstanceName() {
        return providerInstanceName;
    }

    public JSONObject getInterstitialSettings() {
        return interstitialSettings;
    }
}
