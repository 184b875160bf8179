/*
 * Requests one article's detail as "ArticlePageDetail", version "1.0". The user id is read from
 * UserPrefs as each instance is created, while the article id, wake-up flag and recommend flag
 * come from the constructor. Setters let callers change everything except recommendFlag, and the
 * Infversion accessors act on the inherited field.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 文章详情
 */
public class ArticleDetailRequest extends CommonRequest {

    private String articleid;

    /**
     * Concatenating with "" turns a null open id into the text "null" instead of leaving the field
     * null.
     */
    private String userid = "" + UserPrefs.getOpenId();
    private boolean isoutsidewakeup;

    // 标记当前文章是否是推荐文章
    private String recommendFlag;

    public ArticleDetailRequest(String articleid, boolean isoutsidewakeup, String recommendFlag) {
        super("ArticlePageDetail", "1.0");
        this.articleid = articleid;
        this.isoutsidewakeup = isoutsidewakeup;
        this.recommendFlag=recommendFlag;
    }

    public String getInfversion() {
        return Infversion;
    }

    public void setInfversion(String Infversion) {
        this.Infversion = Infversion;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isIsoutsidewakeup() {
        return isoutsidewakeup;
    }

    public void setIsoutsidewakeup(boolean isoutsidewakeup) {
        this.isoutsidewakeup = isoutsidewakeup;
    }

    @Override
    public String toString() {
        return "ArticleDetailRequest [userid='" + userid + ", articleid='" + articleid + ", Infversion='" + Infversion
                + ", isoutsidewakeup='" + isoutsidewakeup +  "]";
    }

}
