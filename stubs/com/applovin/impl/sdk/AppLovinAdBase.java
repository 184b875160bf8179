// Stand-in for the AppLovin SDK's ad base class (com.applovin.impl.sdk), which no registry serves: only what this app calls.
// Its zone type lives in the app tree (adsdk.internal.core.sdk.ad.AdZone).
package com.applovin.impl.sdk;

import adsdk.internal.core.sdk.ad.AdZone;

/** A loaded AppLovin ad, filed under the zone it was loaded for. */
public abstract class AppLovinAdBase {

    private final AdZone adZone;

    protected AppLovinAdBase(AdZone adZone) {
        this.adZone = adZone;
    }

    public AdZone getAdZone() {
        return adZone;
    }
}
