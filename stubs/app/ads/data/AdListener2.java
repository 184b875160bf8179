// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** Events of a full-screen ad request; only the fill must be handled. */
public abstract class AdListener2 {
    public abstract void onRequestFilled(AdInstance ad);

    public void onRequestNotFilled(AdRequestError error) {
    }

    public void onClosed(AdInstance ad) {
    }

    public void onExpiring(AdInstance ad) {
    }
}
