/*
 * Configures the rewarded video ad unit as a lazily built singleton with the outcome formatter, ad
 * unit type 3 and prefix RV, and runs the inherited initialize on the first getInstance call.
 * Event handling rests on fixed ID sets: registerEvents fills the inherited registeredEvents,
 * isReportableEvent checks another list, and only ID 305 counts as special. The label is attached
 * only to the event types that getLabel accepts. getDeliveryMode reads an AdUnitCounter count,
 * keyed by whether the event is offerwall.
 */
package com.ironsource.mediationsdk.adunit;

import com.ironsource.environment.EventData;
import com.ironsource.mediationsdk.utils.AdUnitCounter;

/**
 * Rewarded video ad unit
 */
public final class RewardedVideoAdUnit extends AdUnitBase {

    private RewardedVideoAdUnit() {
        formatterType = "outcome";
        adUnitType = 3;
        adUnitPrefix = "RV";
        label = "";
    }

    public static RewardedVideoAdUnit instance;
    /**
     * Declared after the constructor but with no initializer, so the empty string the constructor
     * assigns is kept.
     */
    public String label;

    public static synchronized RewardedVideoAdUnit getInstance() {
        if (instance == null) {
            instance = new RewardedVideoAdUnit();
            instance.initialize();
        }
        return instance;
    }

    @Override
    public final boolean isSpecialEvent(EventData event) {
        return event.getEventId() == 305;
    }

    @Override
    public final String getLabel(int eventType) {
        // For example, types 15 and 305 get the label, while 299 and 400 get an empty string.
        if (eventType == 15
                || (eventType >= 300 && eventType < 400)) {
            return label;
        } else {
            return "";
        }
    }

    @Override
    public final boolean isReportableEvent(EventData event) {
        int eventId = event.getEventId();
        return (eventId == 14
                || eventId == 514
                || eventId == 305
                || eventId == 1003
                || eventId == 1005
                || eventId == 1203
                || eventId == 1010
                || eventId == 1301
                || eventId == 1302);
    }

    @Override
    public final void registerEvents() {
        registeredEvents.add(1000);
        registeredEvents.add(1001);
        registeredEvents.add(1002);
        registeredEvents.add(1003);
        registeredEvents.add(1200);
        registeredEvents.add(1209);
        registeredEvents.add(1210);
        registeredEvents.add(1211);
        registeredEvents.add(1212);
        registeredEvents.add(1213);
    }

    @Override
    public final int getDeliveryMode(EventData event) {
        // offerwall events use ad unit 0, all others ad unit 1
        int adFormat = AdUnitBase.getAdFormat(event.getEventId()) == AdUnitBase.AdFormat.OFFERWALL.value ? 1 : 0;
        // The XOR turns the 1 or 0 flag into key 0 or 1, so only these two counter keys are ever
        // read here.
        return AdUnitCounter.getInstance().getCount(adFormat ^ 1);
    }
}
