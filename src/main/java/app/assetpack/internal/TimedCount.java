/*
 * Extends PackFileInfo with a count and a duration in milliseconds; AverageTracker divides the two
 * to get its per-tag rate.
 */
package app.assetpack.internal;

public final class TimedCount extends PackFileInfo {

    public final int count;
    public final long durationMillis;

    public TimedCount(int num, String version, int count, long durationMillis) {
        super(num, version);
        this.count = count;
        this.durationMillis = durationMillis;
    }
}
