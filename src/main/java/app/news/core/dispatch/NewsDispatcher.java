package app.news.core.dispatch;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the news SDK's event records (JSON texts) to be uploaded, apart by whether they came
 * from the local cache or were new.
 */
public final class NewsDispatcher {
    private static final List<String> cached = new ArrayList<>();
    private static final List<String> fresh = new ArrayList<>();
    private static volatile boolean initialized;

    private NewsDispatcher() {
    }

    /** Starts taking records; the mode flag is carried by each record in dispatch. */
    public static void initialize(boolean fromCacheMode) {
        initialized = true;
    }

    /** Keeps one record for upload; empty records and records sent before initialize are dropped. */
    public static synchronized void dispatch(String eventJson, boolean fromCacheRecord) {
        if (!initialized || TextUtils.isEmpty(eventJson)) return;
        (fromCacheRecord ? cached : fresh).add(eventJson);
    }
}
