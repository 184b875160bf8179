package com.sky.sea.net;

/**
 * Footer row of a comment list ("more comments" or the empty hint). Also posted as an event to
 * take the reader to the comments.
 */
public class CommentFootBean {
    /**
     * 1 for the hot-comment section; 0 when not given.
     */
    private int type;

    public CommentFootBean() {
    }

    public CommentFootBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
