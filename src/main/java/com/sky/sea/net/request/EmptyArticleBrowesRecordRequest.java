package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 清空文章浏览记录
 */
public class EmptyArticleBrowesRecordRequest extends CommonRequest {

    private String userid;

    public EmptyArticleBrowesRecordRequest(String userid) {
        super("EmptyArticleBrowesRecord", "1.0");
        this.userid = userid;
    }
}
