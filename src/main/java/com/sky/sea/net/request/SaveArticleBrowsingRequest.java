/*
 * Records an article view for saveArticleBrowsing 2.0. It holds a user id, an article id, open and
 * end times and a recommend flag, all strings from the caller.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveArticleBrowsingRequest extends CommonRequest {

    private String userid;
    private String articleId;
    private String openTime;
    private String endTime;
    private String recommendFlag;

    public SaveArticleBrowsingRequest(String userid, String articleId, String openTime,
                                      String endTime, String recommendFlag) {
        super("saveArticleBrowsing", "2.0");
        this.userid = userid;
        this.articleId = articleId;
        this.openTime = openTime;
        this.endTime = endTime;
        this.recommendFlag = recommendFlag;
    }

    @Override
    public String toString() {
        // Prints only the user id and the inherited systemtype; articleId, both times and
        // recommendFlag are left out.
        return "SaveArticleBrowsingRequest{" +
                "userid='" + userid + '\'' +
                ", systemtype='" + systemtype + '\'' +
                '}';
    }
}
