package com.ads.sdk.reward.report;

import app.util.prefs.Logger2;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports of the reward-video cache (downloads, template preloads, load times). No report server
 * is reachable from this app, so each report is logged and kept in memory in order.
 */
public final class RewardCacheReporter {
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    private static void record(String event, Object... fields) {
        StringBuilder sb = new StringBuilder(event);
        for (Object field : fields) {
            sb.append(' ').append(field instanceof AdItem ? ((AdItem) field).getId()
                    : field instanceof List ? ((List<?>) field).size() + " ads" : field);
        }
        reports.add(sb.toString());
        Logger2.d("RewardCacheReporter", sb.toString());
    }

    public static void reportSuccess(Context context, List ads, String unitId, long costMs) {
        record("load_success", unitId, ads, costMs);
    }

    public static void reportFailure(AdItem ad, Context context, String message, String unitId, boolean template,
                                     String key) {
        record("load_failure", unitId, ad, message, template, key);
    }

    public static void reportPreloadSuccess(String requestId, List ads, String unitId, long costMs) {
        record("preload_success", unitId, requestId, ads, costMs);
    }

    public static void reportPreloadFailure(AdItem ad, String requestId, String message, String unitId,
                                            boolean template, String key) {
        record("preload_failure", unitId, requestId, ad, message, template, key);
    }

    public static void reportPreloadDuration(String unitId, List ads, String templateId, long costMs) {
        record("preload_success", unitId, templateId, ads, costMs);
    }

    public static void reportError(AdItem ad, String unitId, String message, String templateId, boolean template,
                                   String url) {
        record("preload_failure", unitId, templateId, ad, message, template, url);
    }

    public static void reportDownloadSuccess(AdItem ad, String unitId, String message, String requestId,
                                             String sessionId, String newSessionId) {
        record("download_result", unitId, requestId, ad, message, sessionId, newSessionId);
    }

    public static void reportDownloadFailure(AdItem ad, String unitId, String message, String requestId,
                                             String sessionId, String newSessionId) {
        record("download_failure", unitId, requestId, ad, message, sessionId, newSessionId);
    }

    public static void reportCacheTime(String unitId, List ads, String requestId, long costMs) {
        record("cache_time", unitId, requestId, ads, costMs);
    }
}
