package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取签到列表
 */
public class SignInListRequest extends CommonRequest {

    private String userid;

    public SignInListRequest(String userid) {
        super("signInList", "2.0");
        this.userid = userid;
    }
}
