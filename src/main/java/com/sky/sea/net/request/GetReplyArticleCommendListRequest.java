/*
 * Builds the getReplyArticleCommendList request, version 2.0, for pages of replies to the user's
 * comments. The caller passes the time of the last comment already loaded, a page size and a page
 * index. The user id comes from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取回复我的评论列表
 *
 */
public class GetReplyArticleCommendListRequest extends CommonRequest {


    /**
     * 用户id
     */
    private String userid;

    /**
     * 上次加载最后一条评论时间
     */
    private String lastCommendTime;

    /**
     * 页大小
     */
    private int pageSize;

    /**
     * 页码
     */
    private int pageIndex;

    public GetReplyArticleCommendListRequest(String lastCommendTime, int pageSize, int pageIndex) {
        super("getReplyArticleCommendList", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.lastCommendTime = lastCommendTime;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    /**
     * Returns the page index stored at construction. The page size and the time cursor have no
     * getters.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
