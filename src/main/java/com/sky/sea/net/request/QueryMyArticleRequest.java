/*
 * Carries the queryMyArticle 3.24 query: catalog, page size and index, platform, a hash, a
 * recommended flag and a timestamp. The user id is taken from UserPrefs at construction. Every
 * field is public, so it can also be changed after the object is built.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class QueryMyArticleRequest extends CommonRequest {

    public String catalogid;
    public String pagesize;
    public String pageindex;
    public String platform;
    public String userid;
    /**
     * isexamine is set to "2" here and again in the constructor, so no constructor argument can
     * change it; only a later direct assignment can.
     */
    public String isexamine="2";
    /**
     * The empty default is always overwritten by the constructor's hash argument, whatever the
     * caller passes.
     */
    public String hash="";
    public int recommended;
    public long timestamp;

    public QueryMyArticleRequest(String catalogid, String pagesize, String pageindex, String platform, String hash, int recommended, long timestamp) {
        super("queryMyArticle", "3.24");
        this.catalogid = catalogid;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
        this.platform = platform;
        this.userid = UserPrefs.getOpenId();
        this.isexamine="2";
        this.hash = hash;
        this.recommended = recommended;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Lists every own field except isexamine, along with the inherited Method, Infversion, Key
        // and UID.
        return "ArticleListRequest [catalogid=" + catalogid + ", pagesize="
                + pagesize + ", pageindex=" + pageindex + ", platform="
                + platform + ", userid=" + userid + ", Method=" + Method
                + ", Infversion=" + Infversion + ", Key=" + Key + ", hash="
                + hash +", recommended=" + recommended +", timestamp=" + timestamp + ", UID=" + UID + "]";
    }
}
