package app.lib.analytics.measurement.internal.support;

/**
 * The outcome of evaluating one filter: new bit values (null keeps the stored one), the event time,
 * the sequence time and whether the sequence restarts.
 */
public final class FilterResult {
    public final int filterId;
    public final Boolean valueFlag;
    public final Boolean enabledFlag;
    public final Long eventTimeMillis;
    public final Long sequenceTimeMillis;
    public final boolean resetRequested;
    public final boolean flaggedReset;

    public FilterResult(int filterId, Boolean valueFlag, Boolean enabledFlag, Long eventTimeMillis, Long sequenceTimeMillis,
            boolean resetRequested, boolean flaggedReset) {
        this.filterId = filterId;
        this.valueFlag = valueFlag;
        this.enabledFlag = enabledFlag;
        this.eventTimeMillis = eventTimeMillis;
        this.sequenceTimeMillis = sequenceTimeMillis;
        this.resetRequested = resetRequested;
        this.flaggedReset = flaggedReset;
    }

    public final int getFilterId() {
        return filterId;
    }

    public final boolean isResetRequested() {
        return resetRequested;
    }

    public final boolean isFlaggedReset() {
        return flaggedReset;
    }
}
