package ad.bridge.sdk.video.module.report;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import app.util.prefs.Logger2;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Play events of a reward video (load, start, progress, end, click). No tracking server is
 * reachable from this app, so each event is logged and kept in memory in order; a progress event
 * also records the ad's progress tracking url reached at that second (eventMap: second to url).
 */
public final class EventReporter {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String event, AdItem ad, Object detail) {
        String line = event + " " + (ad == null ? null : ad.getId()) + (detail == null ? "" : " " + detail);
        events.add(line);
        Logger2.d("EventReporter", line);
    }

    public static void sendLoad(Context context, AdItem ad) {
        record("load", ad, null);
    }

    public static void sendStart(Context context, AdItem ad) {
        record("start", ad, null);
    }

    public static void sendEnd(Context context, AdItem ad) {
        record("end", ad, null);
    }

    public static void sendProgress(Context context, AdItem ad, int current, int duration, String extra) {
        record("progress", ad, current + "/" + duration);
    }

    public static void updateProgress(AdItem ad, Map<Integer, String> eventMap, CampaignTask task, int current) {
        if (eventMap != null && eventMap.containsKey(current)) {
            record("track", ad, eventMap.get(current));
        }
    }

    public static void sendInit(AdItem ad, CampaignTask task) {
        record("init", ad, task == null ? null : task.getVideoUrl());
    }

    public static void reportClick(String appId, AdItem ad) {
        record("click", ad, appId);
    }
}
