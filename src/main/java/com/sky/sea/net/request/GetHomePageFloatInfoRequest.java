/*
 * Builds the getHomePageFloatInfo request, version 2.0, with no arguments. TextUtils.isEmpty
 * treats both a null and an empty open id as missing, so in either case the userid is sent as "0".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

import android.text.TextUtils;

/**
 * 获得主页浮层信息
 *
 */
public class GetHomePageFloatInfoRequest extends CommonRequest {
    /**
     * 用户id
     */
    private String userid;

    public GetHomePageFloatInfoRequest(){
        super("getHomePageFloatInfo","2.0");
        //如果用户没有登录状态  则userid传0
        this.userid = (TextUtils.isEmpty(UserPrefs.getOpenId()))?"0":UserPrefs.getOpenId();

    }

    @Override
    public String toString() {
        return "ArticleTypeListRequest{" +
                ", userid='" + userid + '\'' +
                '}';
    }
}
