// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** Holds the feature map read last, for the ad requests that send it. */
public class FeatureStore {
    private static final FeatureStore INSTANCE = new FeatureStore();
    private volatile DbReader.FeatureMap featureMap;

    public static FeatureStore getInstance() {
        return INSTANCE;
    }

    public void update(DbReader.FeatureMap map) {
        featureMap = map;
    }
}
