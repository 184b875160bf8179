/*
 * Builds the getArticleHotCommend request, version 2.0. The article id comes from the caller and
 * the user id is read from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取文章热门评论
 *
 */
public class GetArticleHotCommendRequest extends CommonRequest {

    // 用户id
    public String userid;

    // 文章id
    public String articleId;

    public GetArticleHotCommendRequest(String articleId) {
        super("getArticleHotCommend","2.0");
        this.userid = UserPrefs.getOpenId();
        this.articleId = articleId;
    }
}
