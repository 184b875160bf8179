package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 保存分享记录
 */
public class SaveShareInfoRequest extends CommonRequest {

    private String userid;
    private String articleId;
    /**
     * Key of the channel the article was shared to.
     */
    private String type;

    public SaveShareInfoRequest(String userid, String articleId, String type) {
        super("SaveShareInfo", "1.0");
        this.userid = userid;
        this.articleId = articleId;
        this.type = type;
    }
}
