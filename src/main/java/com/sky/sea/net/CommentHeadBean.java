package com.sky.sea.net;

/**
 * Section header row of a comment list: type 1 is "hot comments", any other value "latest".
 */
public class CommentHeadBean {
    private final int type;

    public CommentHeadBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
