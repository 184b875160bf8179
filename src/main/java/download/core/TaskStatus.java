package download.core;

/**
 * Execution status of a download task.
 */
public enum TaskStatus {

    /**
     * Declaration order fixes ordinal(); reordering changes those values.
     */
    QUEUED,

    RUNNING,

    PAUSED,

    COMPLETED,

    CANCELLED,

    FAILED,

    DELAY,

    RETRY,

    UNKNOWN
}
