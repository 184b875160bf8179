// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.adapters.supersonicads;

import java.util.HashMap;
import java.util.Map;

/** Custom parameters sent with rewarded-video and offerwall callbacks; the stand-in only keeps them. */
public class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    private final Map<String, String> rewardedVideoCustomParams = new HashMap<>();
    private final Map<String, String> offerwallCustomParams = new HashMap<>();

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    public void setRewardedVideoCustomParams(Map<String, String> params) {
        rewardedVideoCustomParams.clear();
        if (params != null) {
            rewardedVideoCustomParams.putAll(params);
        }
    }

    public void setOfferwallCustomParams(Map<String, String> params) {
        offerwallCustomParams.clear();
        if (params != null) {
            offerwallCustomParams.putAll(params);
        }
    }
}
