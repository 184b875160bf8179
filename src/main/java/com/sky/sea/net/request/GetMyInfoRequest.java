/*
 * Builds the GetMyInfo request, version 1.0, which carries the user id the caller passes.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 *
 * 获得我的用户信息请求类
 * 
 */
public class GetMyInfoRequest extends CommonRequest {

    /**
     * 用户ID
     */
    private String userid;

    public GetMyInfoRequest(String userid) {
        super("GetMyInfo", "1.0");
        this.userid = userid;
    }

    @Override
    public String toString() {
        // toString adds the inherited Method, Infversion, appv, systemtype, Key and UID values
        // after the userid.
        return "GetMyInfoRequest [userid=" + userid + ", Method=" + Method + ", Infversion=" + Infversion + ", appv="
                + appv + ", systemtype=" + systemtype + ", Key=" + Key + ", UID=" + UID + "]";
    }
}
