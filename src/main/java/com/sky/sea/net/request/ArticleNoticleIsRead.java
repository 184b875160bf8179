/*
 * Marks an article as read for a user through an "ArticleNoticleIsRead" request at version "1.0".
 * Both ids are public fields set from the constructor, and toString lists them with the inherited
 * Method, Infversion, Key and UID.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class ArticleNoticleIsRead extends CommonRequest  {

    public String userid;
    public String articleid;

    public ArticleNoticleIsRead(String userid, String articleid) {
        super("ArticleNoticleIsRead", "1.0");
        this.articleid = articleid;
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "ArticleNoticleIsRead{" +
                "userid='" + userid + '\'' +
                ", articleid='" + articleid + '\'' +
                ", Method='" + Method + '\'' +
                ", Infversion='" + Infversion + '\'' +
                ", Key='" + Key + '\'' +
                ", UID='" + UID + '\'' +
                '}';
    }

}
