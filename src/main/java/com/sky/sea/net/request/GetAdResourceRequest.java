/*
 * Builds the getAdResource request, version 2.0, for one operating-position type. The user id is
 * taken from UserPrefs at construction instead of from the caller.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取运营位资源
 *
 */
public class GetAdResourceRequest extends CommonRequest {



    /**
     * 用户id
     */
    private String userid;

    /**
     * 运营位置类型
     */
    private String adType;

    public GetAdResourceRequest(String adType){
        super("getAdResource", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.adType = adType;
    }

}
