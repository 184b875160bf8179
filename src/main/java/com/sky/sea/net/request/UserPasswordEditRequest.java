/*
 * Sends a user id with the old and new password to "userPasswordEdit" at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UserPasswordEditRequest extends CommonRequest {

    private String userid;
    private String oldpassword;
    private String password;

    /**
     * The order is user id, old password, new password; swapping the last two would put them in
     * the wrong fields with no error here.
     */
    public UserPasswordEditRequest(String userid, String oldpassword, String password) {
        super("userPasswordEdit", "1.0");
        this.userid = userid;
        this.oldpassword = oldpassword;
        this.password = password;
    }

    @Override
    public String toString() {
        return "UserPasswordEditRequest{" +
                "userid='" + userid + '\'' +
                "oldpassword='" + oldpassword + '\'' +
                "password='" + password + '\'' +
                '}';
    }
}
