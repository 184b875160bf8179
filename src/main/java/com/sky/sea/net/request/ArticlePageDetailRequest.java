/*
 * Builds an "ArticlePageDetail" request, version "1.0", for one article's detail, with the same
 * fields and method name as ArticleDetailRequest. The article id, wake-up flag and recommend flag
 * come from the constructor, and the user id is read from UserPrefs at creation. Accessors cover
 * Infversion, the article id, the user id and the wake-up flag, but not recommendFlag.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class ArticlePageDetailRequest extends CommonRequest {

    private String articleid;

    /**
     * String concatenation with "" turns a null open id into the four-letter text "null" rather
     * than leaving a null field.
     */
    private String userid = "" + UserPrefs.getOpenId();
    private boolean isoutsidewakeup;
    // 标记当前文章是否是推荐文章
    private String recommendFlag;

    public ArticlePageDetailRequest(String articleid, boolean isoutsidewakeup, String recommendFlag) {
        super("ArticlePageDetail", "1.0");
        this.articleid = articleid;
        this.isoutsidewakeup = isoutsidewakeup;
        this.recommendFlag = recommendFlag;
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
                + ", isoutsidewakeup='" + isoutsidewakeup + "]";
    }


}
