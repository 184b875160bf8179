// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.environment;

import org.json.JSONObject;

/** One analytics event: its id, time and extra data. */
public class EventData {
    public int eventId;
    public long timestamp;
    public JSONObject additionalData;

    public EventData(int eventId, JSONObject additionalData) {
        this.eventId = eventId;
        this.additionalData = additionalData;
        this.timestamp = System.currentTimeMillis();
    }

    public int getEventId() {
        return eventId;
    }
}
