/*
 * Reports the start of initialization with no data, and its end with the elapsed duration under
 * the key "duration", for the AdUnitManager passed in.
 */
package com.ironsource.mediationsdk.adunit.events;

import shared.adunit.events.reporting.base.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class InitEventReporter extends BaseEventReporter {

    public InitEventReporter(final AdUnitManager manager) {
        super(manager);
    }
    
    public final void initStarted() {
        sendEvent(AdUnitEvent.INIT_STARTED);
    }
    
    public final void initEnded(long duration) {
        final Map<String, Object> data = new HashMap<>();
        // The long is boxed into a Long entry of the map.
        data.put("duration", duration);
        
        sendEventWithData(AdUnitEvent.INIT_ENDED, data);
    }
}
