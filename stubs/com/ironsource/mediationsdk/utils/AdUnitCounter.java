// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.utils;

import java.util.HashMap;
import java.util.Map;

/** Counts per ad format (rewarded video, interstitial, offerwall, banner) within the session. */
public class AdUnitCounter {
    private static final AdUnitCounter INSTANCE = new AdUnitCounter();
    private final Map<Integer, Integer> counts = new HashMap<>();

    public static AdUnitCounter getInstance() {
        return INSTANCE;
    }

    public synchronized int getCount(int adFormat) {
        Integer c = counts.get(adFormat);
        return c == null ? -1 : c;
    }

    public synchronized void increment(int adFormat) {
        Integer c = counts.get(adFormat);
        counts.put(adFormat, c == null ? 1 : c + 1);
    }
}
