/*
 * Builds the getAttentionTopicList request, version 2.0, with no arguments. The user id comes from
 * UserPrefs and topicType is fixed at "2".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取关注的话题列表
 *
 */
public class GetAttentionTopicListRequest extends CommonRequest {

    private String userid;

    private String topicType;

    public GetAttentionTopicListRequest() {
        super("getAttentionTopicList", "2.0");
        this.userid = UserPrefs.getOpenId();
        this.topicType = "2";
    }

}
