// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall.request;

import java.util.Map;

/** A request for the offerwall. */
public interface OfferWallRequest {
    OfferWallRequest setParams(Map<String, String> params);
}
