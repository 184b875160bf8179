/*
 * Builds the getHuatiVoteInfo request, version 3.3, for the vote information of one huati id. The
 * user id is read from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取话题投票信息
 *
 */
public class GetHuatiVoteInfoRequest extends CommonRequest {

    // 用户id
    private String userid;

    // 话题id
    private String huatiId;

    public GetHuatiVoteInfoRequest(String huatiId) {
        super("getHuatiVoteInfo", "3.3");
        this.userid = UserPrefs.getOpenId();
        this.huatiId = huatiId;
    }
}
