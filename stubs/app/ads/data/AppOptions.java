// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** App options given when the SDK is configured for banners. */
public class AppOptions {
    String userId;

    public AppOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
