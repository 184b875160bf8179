package com.sky.sea.net;

/**
 * Red-dot flags of the "my comments" screen ("1" shows the dot): new replies on my comments and
 * new replies to me.
 */
public class CommentRedPotBean {
    private final String isShowRedHotCommcnd;
    private final String isShowRedHotReplyCommcnd;

    public CommentRedPotBean(String isShowRedHotCommcnd, String isShowRedHotReplyCommcnd) {
        this.isShowRedHotCommcnd = isShowRedHotCommcnd;
        this.isShowRedHotReplyCommcnd = isShowRedHotReplyCommcnd;
    }

    public String getIsShowRedHotCommcnd() {
        return isShowRedHotCommcnd;
    }

    public String getIsShowRedHotReplyCommcnd() {
        return isShowRedHotReplyCommcnd;
    }
}
