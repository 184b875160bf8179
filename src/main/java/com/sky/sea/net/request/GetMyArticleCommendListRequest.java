/*
 * Builds the getMyArticleCommendList request, version 2.0. It carries the comment id that marks
 * where the next load starts, and the user id is read from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取我的评论列表
 *
 */
public class GetMyArticleCommendListRequest extends CommonRequest {


    /**
     * 用户id
     */
    private String userid;

    /**
     * 加载上拉刷新最新评论id
     */
    private String commendId;

    public GetMyArticleCommendListRequest(String commendId) {
        super("getMyArticleCommendList", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.commendId = commendId;
    }
}
