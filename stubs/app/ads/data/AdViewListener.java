// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import com.adcolony.sdk.AdColonyAdView;

/** Events of a banner request; only the fill must be handled. */
public abstract class AdViewListener {
    public abstract void onRequestFilled(AdColonyAdView adView);

    public void onRequestNotFilled(AdRequestError error) {
    }
}
