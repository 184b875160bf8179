// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit;

import com.ironsource.environment.EventData;

import java.util.HashSet;
import java.util.Set;

/** Base of the per-ad-unit event dispatchers: which events an ad unit registers and reports. */
public abstract class AdUnitBase {

    public enum AdFormat {
        REWARDED_VIDEO(1), INTERSTITIAL(2), OFFERWALL(3), BANNER(4);

        public final int value;

        AdFormat(int value) {
            this.value = value;
        }
    }

    public String formatterType;
    public int adUnitType;
    public String adUnitPrefix;
    public final Set<Integer> registeredEvents = new HashSet<>();

    /** Event ids are grouped by thousands: 1xxx rewarded video, 2xxx interstitial, 3xxx banner, other offerwall. */
    public static int getAdFormat(int eventId) {
        if (eventId >= 1000 && eventId < 2000) return AdFormat.REWARDED_VIDEO.value;
        if (eventId >= 2000 && eventId < 3000) return AdFormat.INTERSTITIAL.value;
        if (eventId >= 3000 && eventId < 4000) return AdFormat.BANNER.value;
        return AdFormat.OFFERWALL.value;
    }

    public void initialize() {
        registeredEvents.clear();
        registerEvents();
    }

    public abstract boolean isSpecialEvent(EventData event);

    public abstract String getLabel(int eventType);

    public abstract boolean isReportableEvent(EventData event);

    public abstract void registerEvents();

    public abstract int getDeliveryMode(EventData event);
}
