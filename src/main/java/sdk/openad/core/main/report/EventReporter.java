package sdk.openad.core.main.report;

import app.news.loader.AdEventTracker;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;

import java.util.HashMap;
import java.util.Map;

/** Reports SDK events through the ad event tracker. */
public final class EventReporter {

    private EventReporter() {
    }

    /** How long loading the ad took, in milliseconds. */
    public static void reportLoadDuration(AdData adData, String tag, long durationMillis) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("duration", durationMillis);
        AdEventTracker.trackEvent(AdConfigManager.getContext(), adData, tag, "load_ad_duration", extras);
    }
}
