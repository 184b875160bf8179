/*
 * Reports show-related and capping events for one AdUnitManager. Every method except sessionCapped
 * puts the placement name under the key "placement" in a new map and sends it with its own event;
 * showAdFailed also adds an error code and a reason. sessionCapped sends its event with no data.
 */
package com.ironsource.mediationsdk.adunit.events;

import shared.adunit.events.reporting.base.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class PlacementEventReporter extends BaseEventReporter {

    public PlacementEventReporter(final AdUnitManager manager) {
        super(manager);
    }
    
    public final void showAd(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.SHOW_AD, data);
    }
    
    /**
     * errorCode and reason sit beside placement in the same map; a null reason or placement is
     * stored as given.
     */
    public final void showAdFailed(final String placement, final int errorCode, final String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        data.put("errorCode", errorCode);
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.SHOW_AD_FAILED, data);
    }
    
    public final void showAdSuccess(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.SHOW_AD_SUCCESS, data);
    }
    
    public final void adOpened(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.AD_OPENED, data);
    }
    
    public final void adClosed(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.AD_CLOSED, data);
    }
    
    public final void adClicked(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.AD_CLICKED, data);
    }
    
    /**
     * The only method here that names no placement.
     */
    public final void sessionCapped() {
        sendEvent(AdUnitEvent.SESSION_CAPPED);
    }
    
    /**
     * Sends PLACEMENT_CAPPED with the placement name, while sessionCapped sends no data at all.
     */
    public final void placementCapped(final String placement) {
        final Map<String, Object> data = new HashMap<>();
        data.put("placement", placement);
        
        sendEventWithData(AdUnitEvent.PLACEMENT_CAPPED, data);
    }
}
