/*
 * Builds the getArticleTopicDetail request, version 2.0, for the detail of a topic together with
 * an article id. The user id is read from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 *  获取文章专题详情
 */
public class GetArticleTopicDetailRequest extends CommonRequest {

    private String userid;

    private String topicId;

    private String articleId;

    public GetArticleTopicDetailRequest(String topicId, String articleId) {
        super("getArticleTopicDetail", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.topicId = topicId;
        this.articleId = articleId;
    }
}
