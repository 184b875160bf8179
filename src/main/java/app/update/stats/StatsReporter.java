package app.update.stats;

import app.download.statistic.PackageStatistic;
import app.sdk.resource.preload.engine.update.UpdateStep;

import android.util.Log;

import java.util.Map;

/**
 * Reports an update run's statistics once its step is over: one log line per channel, then the
 * run's records are dropped.
 */
public class StatsReporter {
    private static final String TAG = "gecko-stats";

    public static void report(UpdateStep updateStep, SslContextFactory statistics) {
        synchronized (statistics.packages) {
            for (Map.Entry<String, PackageStatistic> entry : statistics.packages.entrySet()) {
                PackageStatistic statistic = entry.getValue();
                Log.i(TAG, "run " + statistics.id + " channel " + entry.getKey()
                        + " url " + statistic.url
                        + " download failures " + statistic.downloadFailRecords.size()
                        + " unzip failures " + statistic.unzipFailRecords.size());
            }
        }
        SslContextFactory.remove(statistics.id);
    }
}
