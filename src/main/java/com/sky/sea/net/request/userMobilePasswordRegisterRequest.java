/*
 * Registers an account by mobile number and password through "userMobilePasswordRegister" at
 * version 1.0, adding the app channel and a device UUID taken from the application instance.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.util.AppLauncher;

import com.sky.sea.MainApplication;

import sdk.base.common.util.helper.DeviceUuid;

/**
 * 用户手机号码注册
 */
public class userMobilePasswordRegisterRequest extends CommonRequest {

    private String mobile;
    private String password;
    private String vcode;
    private String ggc;
    private String googlepushtoken;
    //工程安装渠道号
    private String appchannel;
    private String devicecode;

    /**
     * The caller supplies the first five values, while the channel and device id are looked up
     * inside the constructor, so callers cannot set them.
     */
    public userMobilePasswordRegisterRequest(String mobile, String password, String vcode, String ggc, String googlepushtoken) {
        super("userMobilePasswordRegister", "1.0");
        this.mobile = mobile;
        this.password = password;
        this.vcode = vcode;
        this.ggc = ggc;
        this.googlepushtoken = googlepushtoken;
        this.appchannel = AppLauncher.getChannel(MainApplication.getInstance());
        this.devicecode = DeviceUuid.getUuid(MainApplication.getInstance());
    }

    @Override
    public String toString() {
        // The password and vcode are masked as *** while the other fields, such as the mobile
        // number, print in full.
        return "AdListRequest{" +
                "mobile='" + mobile + '\'' +
                "password='***'" +
                "vcode='***'" +
                "ggc='" + ggc + '\'' +
                "appchannel='" + appchannel + '\'' +
                "devicecode='" + devicecode + '\'' +
                "googlepushtoken='" + googlepushtoken + '\'' +
                '}';
    }
}
