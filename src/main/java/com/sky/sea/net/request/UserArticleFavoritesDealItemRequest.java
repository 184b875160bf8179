/*
 * Sends a user id together with a list of article ids to "UserArticleFavoritesDealItem" at version
 * 1.0, so several articles go in one call.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import java.util.List;

public class UserArticleFavoritesDealItemRequest extends CommonRequest {
    private String userid;
    private List<String> articleiditem;

    public UserArticleFavoritesDealItemRequest(String userid,List<String> articleiditem) {
        super("UserArticleFavoritesDealItem", "1.0");
        this.userid = userid;
        this.articleiditem=articleiditem;
    }
    @Override
    public String toString() {
        // The text form leaves out the article id list and shows only the user id with the
        // inherited header fields.
        return "GetMyInfoRequest [userid=" + userid + ", Method=" + Method + ", Infversion=" + Infversion
                + ", appv=" + appv + ", systemtype=" + systemtype + ", Key=" + Key
                + ", UID=" + UID + "]";
    }
}
