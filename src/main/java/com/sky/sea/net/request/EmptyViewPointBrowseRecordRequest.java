/*
 * Builds the emptyViewPointBrowseRecord request, version 2.0, with no arguments. The user id is
 * read from UserPrefs when the object is constructed.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 清空浏览记录
 *
 */
public class EmptyViewPointBrowseRecordRequest extends CommonRequest {


    private String userid;

    public EmptyViewPointBrowseRecordRequest() {
        super("emptyViewPointBrowseRecord", "2.0");
        this.userid = UserPrefs.getOpenId();
    }



}
