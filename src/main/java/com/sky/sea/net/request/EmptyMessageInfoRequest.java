package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 清空消息(全部已读)
 */
public class EmptyMessageInfoRequest extends CommonRequest {

    private String userid;

    public EmptyMessageInfoRequest(String userid) {
        super("EmptyMessageInfo", "1.0");
        this.userid = userid;
    }
}
