// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import org.json.JSONObject;

/** A message from the ad service, carried as JSON. */
public class Payload {
    private final JSONObject json;

    public Payload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
