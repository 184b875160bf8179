/*
 * Asks "getUserTopicBrowseRecord" at version 2.0 for one page of the current user's topic browse
 * records.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 专题
 */
public class TopicListRequest extends CommonRequest {

    private String pagesize;
    private String pageindex;
    private String userid;

    public TopicListRequest(String pagesize, String pageIndex) {
        super("getUserTopicBrowseRecord", "2.0");
        this.pagesize = pagesize;
        this.pageindex = pageIndex;
        // The user id is read at construction, so it reflects whoever is signed in at that moment.
        this.userid = UserPrefs.getOpenId();
    }

    @Override
    public String toString() {
        return "TopicListRequest [pagesize=" + pagesize + ", pageindex="
                + pageindex + "]";
    }
}
