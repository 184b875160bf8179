/*
 * Holds an immutable record of counters and times for one named entry of one app, validated when
 * built. Each with… method copies every field into a new instance and replaces only its
 * parameters. The constructor's checks therefore run again on every change, and an existing
 * instance is never altered.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;

public final class CounterState {
    public final String appId;
    public final long count;
    public final long createdAt;
    public final Long current;
    public final long duration;
    public final Boolean enabled;
    public final Long lastValue;
    public final String name;
    public final Long previous;
    public final long timestamp;
    public final long version;

    /**
     * appId and name must be non-empty, and version, createdAt, duration and timestamp must be
     * zero or more; otherwise Preconditions throws IllegalArgumentException. count and the
     * nullable Long and Boolean fields are not checked, so a negative count is accepted.
     */
    public CounterState(String appId, String name, long version, long createdAt, long duration, long count, long timestamp, Long previous, Long current, Long lastValue, Boolean enabled) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkArgument(version >= 0);
        Preconditions.checkArgument(createdAt >= 0);
        Preconditions.checkArgument(duration >= 0);
        Preconditions.checkArgument(timestamp >= 0);
        this.appId = appId;
        this.name = name;
        this.version = version;
        this.createdAt = createdAt;
        this.duration = duration;
        this.count = count;
        this.timestamp = timestamp;
        this.previous = previous;
        this.current = current;
        this.lastValue = lastValue;
        this.enabled = enabled;
    }

    public final CounterState withNewValues(Long current, Long lastValue, Boolean enabled) {
        // A false flag is stored as null.
        Boolean checkedEnabled = enabled != null && !enabled.booleanValue() ? null : enabled;
        return new CounterState(this.appId, this.name, this.version, this.createdAt, this.duration, this.count, this.timestamp, this.previous, current, lastValue, checkedEnabled);
    }

    /**
     * count is not validated, so a negative count is carried through.
     */
    public final CounterState withCount(long count) {
        return new CounterState(this.appId, this.name, this.version, this.createdAt, this.duration, count, this.timestamp, this.previous, this.current, this.lastValue, this.enabled);
    }

    /**
     * Replaces timestamp and previous only, leaving count unchanged; a negative timestamp throws
     * IllegalArgumentException.
     */
    public final CounterState withCountAndSeen(long timestamp, long previous) {
        return new CounterState(this.appId, this.name, this.version, this.createdAt, this.duration, this.count, timestamp, previous, this.current, this.lastValue, this.enabled);
    }
}
