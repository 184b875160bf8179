/*
 * Carries a mobile number, a password and a Google push token for the "userMobilePasswordLogin"
 * call at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UserMobilePasswordLoginRequest extends CommonRequest {

    private String mobile;
    private String password;
    private String googlepushtoken;

    /**
     * Values are stored as given; the constructor neither checks nor trims them.
     */
    public UserMobilePasswordLoginRequest(String mobile, String password, String googlepushtoken) {
        super("userMobilePasswordLogin", "1.0");
        this.mobile = mobile;
        this.password = password;
        this.googlepushtoken = googlepushtoken;
    }

    @Override
    public String toString() {
        return "UserMobilePasswordLoginRequest{" +
                "mobile='" + mobile + '\'' +
                "password='" + password + '\'' +
                "googlepushtoken='" + googlepushtoken + '\'' +
                '}';
    }
}
