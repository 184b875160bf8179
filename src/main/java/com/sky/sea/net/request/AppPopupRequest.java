package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取APP弹窗
 */
public class AppPopupRequest extends CommonRequest {

    private String userid;

    public AppPopupRequest(String userid) {
        super("appPopup", "2.0");
        this.userid = userid;
    }
}
