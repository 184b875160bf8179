/*
 * Builds the getArticleCommendList request, version 2.0, for paging through comments. The caller
 * gives the id of the last comment already loaded, a page size and a page index. The user id comes
 * from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取最新评论列表
 *
 */
public class GetArticleCommendListRequest extends CommonRequest {


    /**
     * 用户id
     */
    private String userid;

    /**
     * 上次加载最后一条评论id
     */
    private String lastCommendId;

    /**
     * 页大小
     */
    private int pageSize;

    /**
     * 页码
     */
    private int pageIndex;


    public GetArticleCommendListRequest(String lastCommendId, int pageSize, int pageIndex) {
        super("getArticleCommendList", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.lastCommendId = lastCommendId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    /**
     * Returns the page index stored at construction. It is the only one of this class's fields
     * with a getter.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
