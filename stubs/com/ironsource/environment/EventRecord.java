// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.environment;

import org.json.JSONObject;

/** An event as the reporters build it. */
public class EventRecord extends EventData {
    public EventRecord(int eventId, JSONObject additionalData) {
        super(eventId, additionalData);
    }
}
