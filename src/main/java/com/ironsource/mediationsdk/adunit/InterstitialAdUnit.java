/*
 * Describes the interstitial ad unit to the shared event pipeline as a lazily built singleton. The
 * private constructor fixes the formatter type, ad unit type 2 and prefix, and the first
 * getInstance call then runs the inherited initialize. Events are judged by fixed ID sets:
 * registerEvents fills the inherited registeredEvents set, while isReportableEvent checks a
 * separate list. getDeliveryMode reads a shared AdUnitCounter count, keyed by whether the event's
 * format is banner.
 */
package com.ironsource.mediationsdk.adunit;

import com.ironsource.environment.EventData;
import com.ironsource.mediationsdk.utils.AdUnitCounter;

/**
 * Interstitial ad unit
 */
public final class InterstitialAdUnit extends AdUnitBase {

    public static InterstitialAdUnit instance;
    /**
     * Starts empty and is returned unchanged by getLabel for every event type; being public, it
     * can be set directly.
     */
    public String label;

    private InterstitialAdUnit() {
        formatterType = "ironbeast";
        adUnitType = 2;
        adUnitPrefix = "IS";
        label = "";
    }

    /**
     * Synchronized so that concurrent first calls build one instance and call initialize only
     * once.
     */
    public static synchronized InterstitialAdUnit getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUnit();
            instance.initialize();
        }
        return instance;
    }

    @Override
    public final boolean isSpecialEvent(EventData event) {
        return false;
    }

    @Override
    public final String getLabel(int eventType) {
        return label;
    }

    @Override
    public final boolean isReportableEvent(EventData event) {
        int eventId = event.getEventId();
        // These IDs do not match the registered ones: 2204 is reportable but not registered, while
        // 2001 is registered but not reportable.
        return (eventId == 2204 || eventId == 2004
                || eventId == 2005 || eventId == 2301 || eventId == 2300
                || eventId == 3005 || eventId == 3015);
    }

    @Override
    public final void registerEvents() {
        registeredEvents.add(2001);
        registeredEvents.add(2002);
        registeredEvents.add(2003);
        registeredEvents.add(2004);
        registeredEvents.add(2200);
        registeredEvents.add(2213);
        registeredEvents.add(2211);
        registeredEvents.add(2212);
        registeredEvents.add(3001);
        registeredEvents.add(3111);
        registeredEvents.add(3011);
        registeredEvents.add(3201);
        registeredEvents.add(3116);
        registeredEvents.add(3002);
        registeredEvents.add(3012);
        registeredEvents.add(3005);
        registeredEvents.add(3300);
        registeredEvents.add(3015);
        registeredEvents.add(3301);
        registeredEvents.add(3007);
        registeredEvents.add(3017);
    }

    @Override
    public final int getDeliveryMode(EventData event) {
        // banner events use ad unit 3, all others ad unit 2
        int adFormat = AdUnitBase.getAdFormat(event.getEventId()) == AdUnitBase.AdFormat.BANNER.value ? 1 : 0;
        return AdUnitCounter.getInstance().getCount(adFormat != 0 ? 3 : 2);
    }
}
