package com.sky.sea.net;

/**
 * Side of a two-option vote: POSITIVE is the first option (red), REVERSE the second (blue).
 * Passed between screens as a Serializable extra.
 */
public enum PKType {
    POSITIVE,
    REVERSE
}
