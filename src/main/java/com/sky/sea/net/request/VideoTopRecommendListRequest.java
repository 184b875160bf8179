/*
 * Asks "videoTopRecommendList" at version 1.0 for recommendations tied to one video id, with the
 * page size given as a string.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class VideoTopRecommendListRequest extends CommonRequest {

    private String videoId;
    private String pageSize;

    public VideoTopRecommendListRequest(String videoId, String pageSize) {
        super("videoTopRecommendList", "1.0");
        this.videoId = videoId;
        this.pageSize = pageSize;
    }
}
