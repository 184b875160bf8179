package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 获取视频详情
 */
public class GetVideoDetailRequest extends CommonRequest {

    private String userid;
    private String videoId;

    public GetVideoDetailRequest(String videoId) {
        super("getVideoDetail", "1.0");
        this.userid = UserPrefs.getOpenId();
        this.videoId = videoId;
    }
}
