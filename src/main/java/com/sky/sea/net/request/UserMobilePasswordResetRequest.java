/*
 * Sends a mobile number, a password and a vcode to "userMobilePasswordReset" at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UserMobilePasswordResetRequest extends CommonRequest {

    private String mobile;
    private String password;
    private String vcode;

    /**
     * Each argument is kept unchanged; no format or length check is made here.
     */
    public UserMobilePasswordResetRequest(String mobile, String password, String vcode) {
        super("userMobilePasswordReset", "1.0");
        this.mobile = mobile;
        this.password = password;
        this.vcode = vcode;
    }


    @Override
    public String toString() {
        return "UserMobilePasswordResetRequest{" +
                "mobile='" + mobile + '\'' +
                "password='" + password + '\'' +
                "vcode='" + vcode + '\'' +
                '}';
    }

}
