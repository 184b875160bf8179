// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/** Supplies the common data attached to every event of an ad unit. */
public interface DataProvider {
    Map<String, Object> getEventData(AdUnitEvent event);
}
