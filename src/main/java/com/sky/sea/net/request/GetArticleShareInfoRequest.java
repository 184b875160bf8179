/*
 * Builds the GetAticleShareInfo request, version 1.0, for an article's share details. The caller
 * supplies the user id and the article id.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取文章的分享详情
 *
 */
public class GetArticleShareInfoRequest extends CommonRequest {

    private String userid;// 用户id
    private String articleid; // 文章id
    private String system;

    /**
     * @param userid
     *            用户id
     * @param articleid
     *            文章id
     */
    public GetArticleShareInfoRequest(String userid, String articleid) {
        super("GetAticleShareInfo", "1.0");
        this.userid = userid;
        this.articleid = articleid;
        // system is always the fixed string "2", since no parameter sets it.
        this.system = "2";
    }



    @Override
    public String toString() {
        // toString appends the superclass's toString after this class's three fields.
        return "GetArticleShareInfoRequest{" +
                "userid='" + userid + '\'' +
                ", articleid='" + articleid + '\'' +
                ", system='" + this.system + '\'' +
                "} " + super.toString();
    }
}
