/*
 * Response listener that records statistics: onResponse builds a key from the app id, category,
 * apiName and attempt, and passes JSON results to StatsCollector along with their status field and
 * the current time. Apart from onStart, which stamps the start time that startTracking subtracts,
 * the other callbacks do nothing. startTracking creates a Tracker, stopTracking commits it and
 * reportFailure sets its error, and the last two do nothing until startTracking has run.
 */
package app.net.queue;

import app.net.queue.util.StatsCollector;
import app.net.tracking.Tracker;
import app.report.Reporter;
import app.sdk.SdkInfo;
import app.util.prefs.Logger2;

import org.json.JSONObject;

public class StatsListener<T> implements ResponseListener<T> {

    public String apiName = "";
    public String category = "";
    public int attempt = 0;
    public long startTime;
    public int unitFlag;

    public Tracker tracker = null;

    public StatsListener() {
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onProgress(long completedSize, long totalSize) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void onFinish() {

    }

    @Override
    public void onResponse(Response<T> response) {
        try {

            // For example, app id "a1", category "feed", apiName "list" and attempt 0 give the key
            // "a1_feed_list_0".
            String key = SdkInfo.getInstance().getAppId() + "_" + category + "_" + apiName + "_" + attempt;
            if (response.result instanceof JSONObject) {
                // optInt returns 0 when "status" is missing or not numeric, so such results are
                // recorded with status 0.
                int status = ((JSONObject) response.result).optInt("status");
                String result = ((JSONObject) response.result).toString();

                StatsCollector.getCollector().record(key, status, result, System.currentTimeMillis());
            }

            if (response.result instanceof String) {
                // A string that is not valid JSON throws here; the catch below logs it and nothing
                // is recorded.
                int status = new JSONObject((String) response.result).optInt("status");
                String result = (String) response.result;

                StatsCollector.getCollector().record(key, status, result, System.currentTimeMillis());
            }


        } catch (Exception e) {
            Logger2.e("Listener", e.getMessage());
        }

    }

    @Override
    public void onError(RequestException error) {

    }

    public final void startTracking(long currentTimeMillis) {
        Reporter reporter = new Reporter();
        tracker = new Tracker(reporter);
        tracker.setApiName(apiName);
        tracker.setAttempt(1);
        // Elapsed is the argument minus startTime: a start of 1000 and an argument of 1350 give
        // "350". Without onStart, startTime stays 0 and the whole argument is reported.
        tracker.setElapsed(String.valueOf(currentTimeMillis - startTime));
    }

    public final void stopTracking(int status) {
        if (tracker != null) {
            tracker.setStatus(status);
            tracker.commit();
        }
    }

    /** Marks the request as made for a unit (1) rather than by bid token. */
    public final void setUnitFlag(int flag) {
        this.unitFlag = flag;
    }

    public final void reportFailure(int errorCode) {
        if (tracker != null) {
            // Only sets the error; a commit through stopTracking is still needed to send it.
            tracker.setError(errorCode);
        }
    }
}
