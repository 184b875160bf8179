/*
 * Requests the article type list as "ArticleTypeList", version "2.0". It takes no arguments, reads
 * the user id from UserPrefs and always sends isexamine "2".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class ArticleTypeListRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();
    private String isexamine ="2";

    public ArticleTypeListRequest() {
        super("ArticleTypeList", "2.0");
    }

    @Override
    public String toString() {
        return "ArticleTypeListRequest{" +
                ", userid='" + userid + '\'' +
                ", isexamine='" + isexamine + '\'' +
                '}';
    }
}
