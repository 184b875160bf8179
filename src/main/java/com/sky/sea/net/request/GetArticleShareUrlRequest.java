/*
 * Builds the GetArticleShareUrl request, version 1.0, which asks for the share URL of an article
 * or topic. The caller supplies the user id, article id, source, app version, share scene, share
 * content type and share origin. The device code is not a parameter and is always set to the fixed
 * string "1".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取用户文章或者话题分享 url
 *
 */
public class GetArticleShareUrlRequest extends CommonRequest {

    private String userid;// 用户id
    private String articleid; // 文章id

    private String devicecode;// 设备号

    private String source;// 来源

    private String appversion;// app版本号

    private String state;// 分享场景

    private String sharecontenttype;// 分享内容类型

    private String shareorigin;// 分享起源


    /**
     * The arguments are stored in parameter order with no null checks. Seven adjacent String
     * parameters make swapped arguments easy to miss.
     */
    public GetArticleShareUrlRequest(String userid, String articleid, String source, String appversion,String state,String sharecontenttype,String shareorigin) {
        super("GetArticleShareUrl", "1.0");
        this.userid = userid;
        this.articleid = articleid;
        this.devicecode = "1";
        this.source = source;
        this.appversion = appversion;
        this.state = state;
        this.sharecontenttype = sharecontenttype;
        this.shareorigin = shareorigin;
    }

    @Override
    public String toString() {
        // toString lists all eight fields and then the superclass's toString.
        return "GetArticleShareUrlRequest{" +
                "userid='" + userid + '\'' +
                ", articleid='" + articleid + '\'' +
                ", devicecode='" + devicecode + '\'' +
                ", source='" + source + '\'' +
                ", appversion='" + appversion + '\'' +
                ", state='" + state + '\'' +
                ", sharecontenttype='" + sharecontenttype + '\'' +
                ", shareorigin='" + shareorigin + '\'' +
                "} " + super.toString();
    }
}
