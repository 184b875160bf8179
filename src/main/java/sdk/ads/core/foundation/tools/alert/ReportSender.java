package sdk.ads.core.foundation.tools.alert;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the outcome of an alert-url ping (result 1 ok, 2 failed). No report server is reachable
 * from this app, so the reports are logged and kept in memory.
 */
public final class ReportSender {
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    public static void send(String userId, String url, String unitId, int result, String message) {
        String report = "unit=" + unitId + " url=" + url + " result=" + result + " msg=" + message;
        reports.add(report);
        Log.d("ReportSender", report);
    }
}
