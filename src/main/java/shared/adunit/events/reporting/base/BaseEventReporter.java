package shared.adunit.events.reporting.base;

import com.ironsource.mediationsdk.adunit.events.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitManager;

import java.util.Map;

/**
 * Base of the ad-unit event reporters: each one names its events and hands them to the manager,
 * which maps them to event ids and dispatches them.
 */
public abstract class BaseEventReporter {

    public final AdUnitManager manager;

    public BaseEventReporter(AdUnitManager manager) {
        this.manager = manager;
    }

    public final void sendEvent(AdUnitEvent event) {
        manager.sendEvent(event, null);
    }

    public final void sendEventWithData(AdUnitEvent event, Map<String, Object> data) {
        manager.sendEvent(event, data);
    }
}
