// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import java.util.HashMap;
import java.util.Map;

/** App options given when the SDK is configured for rewarded ads. */
public class AdOptions {
    String userId;
    String adType;
    boolean testMode;
    boolean rewardEnabled;
    final Map<String, String> params = new HashMap<>();

    public AdOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AdOptions setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public AdOptions setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public AdOptions setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
        return this;
    }

    public AdOptions putParam(String key, String value) {
        params.put(key, value);
        return this;
    }
}
