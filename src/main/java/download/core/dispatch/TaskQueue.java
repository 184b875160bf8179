package download.core.dispatch;

import java.util.Map;
import java.util.Queue;

/**
 * Queue container holding pending {@link AbstractTask}s together with
 * timing settings and maps.
 */
public class TaskQueue {

    /**
     * These hold the builder's references rather than copies. The builder has no setters for them,
     * so they stay null unless its public fields are assigned.
     */
    public Queue<AbstractTask> pending;
    public Map<String, Long> lastRun;
    public Map<String, Long> counters;

    /**
     * Constructor used by {@link TaskQueue.Builder}.
     *
     * @param builder builder containing queue configuration
     */
    public TaskQueue(Builder builder) {
        Builder.maxWindowOf(builder);
        Builder.minIntervalOf(builder);

        this.lastRun = Builder.lastRunOf(builder);
        this.counters = Builder.countersOf(builder);
        this.pending = Builder.pendingOf(builder);
    }

    /**
     * Returns the queue of pending {@link AbstractTask}s waiting for execution.
     *
     * @return the pending task queue
     */
    public Queue<AbstractTask> getPending() {
        // This may be null; executeQueue checks for null and for an empty queue.
        return pending;
    }

    /**
     * Builder class for creating {@link TaskQueue} instances.
     */
    public static class Builder {
        public long minInterval;
        public long maxWindow;

        public Map<String, Long> lastRun;
        public Map<String, Long> counters;
        public Queue<AbstractTask> pending;

        /**
         * Sets the minimum interval.
         *
         * @param minInterval minimum interval
         * @return this builder
         */
        public Builder setMinInterval(long minInterval) {
            this.minInterval = minInterval;
            return this;
        }

        /**
         * Sets the maximum window.
         *
         * @param maxWindow maximum window
         * @return this builder
         */
        public Builder setMaxWindow(long maxWindow) {
            this.maxWindow = maxWindow;
            return this;
        }

        /**
         * Builds the configured {@link TaskQueue} instance.
         *
         * @return new {@link TaskQueue}
         */
        public TaskQueue build() {
            // The new queue shares the builder's pending instance, so tasks added to it later are
            // visible through getPending.
            return new TaskQueue(this);
        }

        /**
         * These static accessors return the builder's fields directly and apply no defaults.
         */
        public static Map<String, Long> lastRunOf(Builder builder) {
            return builder.lastRun;
        }

        public static long maxWindowOf(Builder builder) {
            return builder.maxWindow;
        }

        public static long minIntervalOf(Builder builder) {
            return builder.minInterval;
        }

        public static Queue<AbstractTask> pendingOf(Builder builder) {
            return builder.pending;
        }

        public static Map<String, Long> countersOf(Builder builder) {
            return builder.counters;
        }
    }
}
