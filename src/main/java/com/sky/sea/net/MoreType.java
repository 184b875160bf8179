package com.sky.sea.net;

/**
 * Action chosen in an article's "more" menu.
 */
public enum MoreType {
    COMPLAINT,
    COPY_LINK,
    NOT_INTERESTED
}
