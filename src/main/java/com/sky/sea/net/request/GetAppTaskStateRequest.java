/*
 * Builds the getAppTaskState request, version 1.0, for a user's daily task status.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * bean 获取每日任务完成的情况
 *
 */
public class GetAppTaskStateRequest extends CommonRequest {

    public GetAppTaskStateRequest(String userid) {
        super("getAppTaskState", "1.0");
        // An empty id is sent as "0". isEmpty needs a non-null userid, because null throws
        // NullPointerException here.
        if (userid.isEmpty()) {
            this.userid = "0";
        }
        else {
            this.userid = userid;
        }
    }

    //userid
    private String userid;

    @Override
    public String toString() {
        // toString shows only inherited fields, not the userid.
        return "GetAppTaskStateRequest [," + "Method=" + Method + ", Infversion=" + Infversion + ", Key=" + Key
                + ", UID=" + UID + "]";
    }
}
