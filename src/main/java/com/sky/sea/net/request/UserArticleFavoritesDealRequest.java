/*
 * Sends one article id and a flag for a user to "UserArticleFavoritesDeal" at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UserArticleFavoritesDealRequest extends CommonRequest {
    private String userid;
    private String articleid;
    private String flag; // 0 取消 1收藏
    /**
     * The flag is passed through as a string; the constructor does not check that it is 0 or 1.
     */
    public String getFlag() {
        return flag;
    }

    public UserArticleFavoritesDealRequest(String userid,String articleid,String flag) {
        super("UserArticleFavoritesDeal", "1.0");
        this.userid = userid;
        this.articleid=articleid;
        this.flag = flag;
    }
    @Override
    public String toString() {
        // Shows all three request fields along with the inherited method, version, key and UID.
        return "UserArticleFavoritesDealRequest [userid=" + userid + ", articleid=" + articleid
                + ", flag=" + flag + ",Method=" + Method + ", Infversion=" + Infversion  + ", Key=" + Key
                + ", UID=" + UID + "]";
    }
}
