/*
 * Reports ad load events for one AdUnitManager. loadAd sends LOAD_AD with no data. The outcome
 * methods build a map holding the duration, plus an error code for no-fill and an error code and
 * reason for failure, and send it with the matching event.
 */
package com.ironsource.mediationsdk.adunit.events;

import shared.adunit.events.reporting.base.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class LoadEventReporter extends BaseEventReporter {

    public LoadEventReporter(final AdUnitManager manager) {
        super(manager);
    }
    
    public final void loadAd() {
        sendEvent(AdUnitEvent.LOAD_AD);
    }
    
    public final void loadAdSuccess(long duration) {
        final Map<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        
        sendEventWithData(AdUnitEvent.LOAD_AD_SUCCESS, data);
    }
    
    /**
     * A no-fill report carries an error code but no reason, unlike loadAdFailed.
     */
    public final void loadAdNoFill(long duration, int errorCode) {
        final Map<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        data.put("errorCode", errorCode);
        
        sendEventWithData(AdUnitEvent.LOAD_AD_NO_FILL, data);
    }
    
    public final void loadAdFailed(long duration, int errorCode, String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        data.put("errorCode", errorCode);
        // The reason is stored even when null or empty, whereas AuctionEventReporter.auctionFailed
        // leaves such a reason out.
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.LOAD_AD_FAILED, data);
    }
}
