package adsdk.internal.core.sdk.ad;

/** Where an ad was served from: the zone it was requested for. */
public class AdInfo {

    public final AdZone zone;

    public AdInfo(AdZone zone) {
        this.zone = zone;
    }

    public AdZone getAdZone() {
        return zone;
    }
}
