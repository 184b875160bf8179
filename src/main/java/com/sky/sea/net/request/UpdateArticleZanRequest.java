/*
 * Sends a like option for one article, for the current user, to "updateArticleZan" at version 2.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class UpdateArticleZanRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();
    private String articleId;
    private String option;

    public UpdateArticleZanRequest(String articleId, String option) {
        super("updateArticleZan", "2.0");
        this.articleId = articleId;
        this.option = option;
    }

    /**
     * Exposes the option that was sent; no other field has a getter.
     */
    public String getOption() {
        return option;
    }
}
