package app.stats;

import org.json.JSONObject;

/**
 * One statistics event: the JSON sent for it.
 */
public class EventInfo {
    private final JSONObject payload;

    public EventInfo(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
