package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 自媒体平台扫码登录. Posted as plain JSON to the address read from the platform's QR code.
 */
public class WeMediapPlatformLoginRequest extends CommonRequest {

    private String userAppToken;
    /**
     * How the login was confirmed; the app sends "touch".
     */
    private String type;

    public WeMediapPlatformLoginRequest(String userAppToken, String type) {
        super("weMediapPlatformLogin", "1.0");
        this.userAppToken = userAppToken;
        this.type = type;
    }
}
