/*
 * Builds the getArticleHotCommendFromDetail request, version 2.0, for one article's hot comments.
 * The user id comes from UserPrefs, and both fields are public.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 从详情页获取文章热门评论
 *
 */
public class GetArticleHotCommendFromDetailRequest extends CommonRequest {

    // 用户id
    public String userid;

    // 文章id
    public String articleId;

    public GetArticleHotCommendFromDetailRequest(String articleId) {
        super("getArticleHotCommendFromDetail","2.0");
        this.userid = UserPrefs.getOpenId();
        this.articleId = articleId;
    }
}
