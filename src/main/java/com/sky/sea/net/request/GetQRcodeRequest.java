package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取邀请二维码
 */
public class GetQRcodeRequest extends CommonRequest {

    private String userid;

    public GetQRcodeRequest(String userid) {
        super("GetQRcode", "1.0");
        this.userid = userid;
    }
}
