/*
 * Keeps a per-tag rate in a map under the instance lock. The rate can be recomputed from a timed
 * count, reset to zero, or read with a zero default.
 */
package app.assetpack.internal;

import java.util.HashMap;
import java.util.Map;

public final class AverageTracker {

    public final Map<String, Double> values = new HashMap<>();

    public final synchronized double recordAndAverage(String tag, PackFileInfo ping) {
        // Stores and returns (durationMillis + 1) / count for the tag
        double sum = (double) ((TimedCount) ping).durationMillis;
        Double.isNaN(sum);
        sum = sum + 1.0D;
        double count = (double) ((TimedCount) ping).count;
        Double.isNaN(count);
        // For durationMillis 99 and count 4 this is 100 / 4 = 25.0; a count of zero gives Infinity
        // rather than an exception.
        count = sum / count;
        values.put(tag, count);
        return count;
    }

    public final synchronized void reset(String tag) {
        values.put(tag, 0.0D);
    }

    public final synchronized double getRate(String tag) {
        Double rate;
        if ((rate = values.get(tag)) == null) {
            return 0.0D;
        }
        return (double) rate;
    }
}
