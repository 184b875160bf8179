/*
 * Builds the getNewArticleCommendList request, version 2.0, for a page of an article's newest
 * comments. The time of the last comment already loaded serves as the cursor, alongside the page
 * size and index.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取最新评论列表
 *
 */
public class GetNewArticleCommendListRequest extends CommonRequest {

    /**
     * 文章id
     */
    private String articleId;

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


    public GetNewArticleCommendListRequest(String articleId, String lastCommendTime, int pageSize, int pageIndex) {
        super("getNewArticleCommendList", "2.0");
        this.articleId = articleId;
        // The user id is not a parameter; it is read from UserPrefs when the request is built.
        this.userid = UserPrefs.getOpenId();
        this.lastCommendTime = lastCommendTime;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    /**
     * Returns the page index given at construction.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
