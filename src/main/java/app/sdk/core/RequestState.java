/*
 * Pairs one request's URL builder with its computed signature and a small custom-parameter map.
 */
package app.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RequestState {

    public Map<String, String> customParams = new HashMap<>(3);

    public String signature;
    public UrlBuilder request;

    public RequestState(UrlBuilder request) {
        this.request = request;
    }
}
