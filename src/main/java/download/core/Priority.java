package download.core;

/**
 * Priority levels for download tasks.
 */
public enum Priority {
    /**
     * Constants are declared lowest first, so ordinal() grows with urgency.
     */
    LOW,

    MEDIUM,

    HIGH,

    IMMEDIATE
}
