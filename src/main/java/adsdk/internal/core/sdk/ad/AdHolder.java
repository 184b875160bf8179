package adsdk.internal.core.sdk.ad;

import renbezo.mediation.core.runtime.SdkContext;

import com.applovin.impl.sdk.AppLovinAdBase;

/**
 * The ad handed out for a zone once a preloaded ad of that zone is ready: it stands for the zone's
 * preloaded ad in the SDK it was loaded by.
 */
public class AdHolder extends AppLovinAdBase {

    public final SdkContext sdk;

    public AdHolder(AdZone zone, SdkContext sdk) {
        super(zone);
        this.sdk = sdk;
    }

    @Override
    public String toString() {
        return "AdHolder{zone=" + getAdZone() + "}";
    }
}
