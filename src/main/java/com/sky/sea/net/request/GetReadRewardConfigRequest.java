/*
 * Builds the getReadRewardConfig request, version 2.0, which asks for the read-reward rule of an
 * article or topic id under an app position code. The user id is taken from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取配置的是否有阅读任务的奖励规则详情
 *
 */
public class GetReadRewardConfigRequest extends CommonRequest {

    // 用户id
    private String userid;

    /**
     * 文章或者话题的id
     */
    private String itemId;

    /**
     * app配置的编码
     */
    private String positionCode;

    public GetReadRewardConfigRequest(String itemId, String positionCode) {
        super("getReadRewardConfig", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.itemId = itemId;
        this.positionCode = positionCode;
    }

}
