package adsdk.internal.core.sdk.ad;

import renbezo.mediation.core.runtime.SdkContext;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The zones of one ad format and which of them to load from next: a zone that fails to fill
 * passes the turn to the next zone of the format; a zone that fills keeps it.
 */
public class AdZoneFormatManager {

    public final MaxAdFormat adFormat;
    public final SdkContext sdk;
    private final Object lock = new Object();
    private List<AdZone> zones = new ArrayList<>();
    private int currentIndex;
    private int adsShowing;

    public AdZoneFormatManager(MaxAdFormat adFormat, SdkContext sdk) {
        this.adFormat = adFormat;
        this.sdk = sdk;
    }

    public void setZones(List<AdZone> zones) {
        synchronized (lock) {
            this.zones = new ArrayList<>(zones);
            currentIndex = 0;
        }
    }

    /** The zone the next load of this format should use, or null when the format has none. */
    public AdZone getCurrentZone() {
        synchronized (lock) {
            return zones.isEmpty() ? null : zones.get(currentIndex % zones.size());
        }
    }

    public void onAdLoaded(AppLovinAdBase ad, boolean fullyProcessedAd, boolean isShow) {
        synchronized (lock) {
            int index = zones.indexOf(ad.getAdZone());
            if (index >= 0) currentIndex = index;
            if (isShow) adsShowing++;
        }
        sdk.getLogger().logDebugWithSink("AdZoneFormatManager", "Ad loaded for zone " + ad.getAdZone()
                + (fullyProcessedAd ? " (processed)" : ""));
    }

    public void onAdFailed(AdZone zone, boolean wasQueued, int errorCode) {
        synchronized (lock) {
            if (!zones.isEmpty() && zone.equals(getCurrentZone())) {
                currentIndex = (currentIndex + 1) % zones.size();
            }
        }
        notifyAdFailed(zone, errorCode, sdk);
    }

    public void onAdHidden() {
        synchronized (lock) {
            if (adsShowing > 0) adsShowing--;
        }
    }

    public static void notifyAdFailed(AdZone zone, int errorCode, SdkContext sdk) {
        sdk.getLogger().logDebugWithSink("AdZoneFormatManager", "Failed to load ad for zone " + zone + " with error code " + errorCode);
    }
}
