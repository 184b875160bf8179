package adsdk.impl.core.impl.identity;

/** The device's advertising id and whether the user limited ad tracking; the id is "" when unknown. */
public class AdvertisingIdInfo {

    public final String advertisingId;
    public final boolean limitAdTracking;

    public AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId != null ? advertisingId : "";
        this.limitAdTracking = limitAdTracking;
    }
}
