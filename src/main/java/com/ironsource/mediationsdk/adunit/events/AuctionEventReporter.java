/*
 * Reports auction events for one AdUnitManager. Each method packs its arguments into a new map
 * under fixed keys and sends it with its own AdUnitEvent through the inherited methods.
 * requestAuction alone sends its event with no data.
 */
package com.ironsource.mediationsdk.adunit.events;

import shared.adunit.events.reporting.base.BaseEventReporter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AuctionEventReporter extends BaseEventReporter {

    public AuctionEventReporter(final AdUnitManager manager) {
        super(manager);
    }
    
    // Auction Request
    public final void requestAuction() {
        sendEvent(AdUnitEvent.AUCTION_REQUEST);
    }

    // Auction success
    public final void auctionSuccess(long duration) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", duration);

        sendEventWithData(AdUnitEvent.AUCTION_SUCCESS, data);
    }

    // Auction failed
    public final void auctionFailed(long duration, int errorCode, String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        data.put("errorCode", errorCode);
        // A null or empty reason is left out of the payload entirely instead of being sent as a
        // key.
        if (!TextUtils.isEmpty(reason)) {
            data.put("reason", reason);
        }
        sendEventWithData(AdUnitEvent.AUCTION_FAILED, data);
    }
    
    /**
     * ext1 is stored as given, even when null; resultWaterfall does the same for its event.
     */
    public final void requestWaterfall(String ext1) {
        final Map<String, Object> data = new HashMap<>();
        data.put("ext1", ext1);
        
        sendEventWithData(AdUnitEvent.AUCTION_REQUEST_WATERFALL, data);
    }
    
    public final void resultWaterfall(String ext1) {
        final Map<String, Object> data = new HashMap<>();
        data.put("ext1", ext1);
        
        sendEventWithData(AdUnitEvent.AUCTION_RESULT_WATERFALL, data);
    }
}
