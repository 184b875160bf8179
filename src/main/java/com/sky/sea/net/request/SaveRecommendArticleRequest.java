/*
 * Sends a user id and an article id to the "saveRecommendArticle" call at version 2.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveRecommendArticleRequest extends CommonRequest {

    private String userid;
    private String articleId;

    public SaveRecommendArticleRequest(String userid, String articleId) {
        super("saveRecommendArticle", "2.0");
        this.userid = userid;
        this.articleId = articleId;
    }
}
