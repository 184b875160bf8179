package adsdk.core.base.common.net.report;

import adsdk.core.base.common.entity.ClickEvent;
import app.util.prefs.Logger2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad SDK's reporter of click results (a report key with its data). No report server is
 * reachable from this app, so each report is logged and kept in memory in order.
 */
public final class SslErrorDialog {
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    public final Context context;
    /** The report channel the caller names (0 when none). */
    public final int type;

    public SslErrorDialog(Context context) {
        this(context, 0);
    }

    public SslErrorDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public static void record(String key, String data) {
        String report = key + " " + data;
        reports.add(report);
        Logger2.d("ClickReport", report);
    }

    public void reportError(String key, ClickEvent event, String unitId) {
        String data;
        try {
            data = event.toJson().toString();
        } catch (Exception e) {
            data = "";
        }
        record(key, "type=" + type + " unit=" + unitId + " " + data);
    }

    public void reportSuccess(String key, String data, String unitId, String requestId) {
        record(key, "type=" + type + " unit=" + unitId + " rid=" + requestId + " " + data);
    }

    /** A click handled elsewhere: its result code and click type, for the request and campaign. */
    public void handleResult(int resultCode, int clickType, String requestId, String campaignId) {
        record("click_result", "type=" + type + " code=" + resultCode + " click_type=" + clickType
                + " rid=" + requestId + " cid=" + campaignId);
    }
}
