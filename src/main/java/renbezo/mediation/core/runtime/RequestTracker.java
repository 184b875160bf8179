/*
 * Packs one request outcome into a Bundle and publishes it through the event publisher.
 */
package renbezo.mediation.core.runtime;

import android.os.Bundle;

import org.json.JSONObject;

/** Reports the outcome of a communicator HTTP request back to subscribers of "receive_http_response". */
public class RequestTracker {

    private final EventPublisher publisher;

    public RequestTracker(EventPublisher publisher) {
        this.publisher = publisher;
    }

    public void reportResult(String id, String url, int code, JSONObject body, String error, boolean success) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("url", url);
        data.putInt("code", code);
        // The body and error keys are present only when non-null, so subscribers must check for
        // them; id, url, code and success are always put.
        if (body != null) data.putString("body", body.toString());
        if (error != null) data.putString("error", error);
        data.putBoolean("success", success);
        publisher.publish(data, "receive_http_response");
    }
}
