/*
 * Builds the GetConfignformation request, version 3.24, for one configuration class id. The user
 * id is read from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取配置信息
 *
 */
public class GetConfignformationRequest extends CommonRequest {

    // 配置分类id
    private String configclassid;

    private String userid;
    public GetConfignformationRequest(String configclassid) {
        super("GetConfignformation", "3.24");
        this.configclassid = configclassid;
        this.userid= UserPrefs.getOpenId();
    }

    @Override
    public String toString() {
        // toString prints configclassid and the superclass's toString, but not the userid.
        return "GetConfignformationRequest{" +
                "configclassid='" + configclassid + "} " + super.toString();
    }
}
