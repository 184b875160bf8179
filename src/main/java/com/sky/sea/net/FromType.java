package com.sky.sea.net;

/**
 * Where the vote detail screen was opened from: a vote cast on the topic page, the topic page's
 * "see more", or the detail screen itself. Passed as a Serializable extra.
 */
public enum FromType {
    TOPIC,
    TOPIC_SEEMORE,
    PK_DETAIL
}
