// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** The zone that could not fill a request. */
public class AdRequestError {
    private final String zoneId;

    public AdRequestError(String zoneId) {
        this.zoneId = zoneId;
    }
}
