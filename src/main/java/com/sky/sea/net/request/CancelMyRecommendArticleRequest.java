/*
 * Sends a user id and a recommendId as a "cancelMyRecommendArticle" request, version "2.0"; both
 * values come from the constructor.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 取消个人-推荐文章Request
 */
public class CancelMyRecommendArticleRequest extends CommonRequest {
	// 用户ID
	private String userid;
	// 推荐的ID
	private String recommendId;

	public CancelMyRecommendArticleRequest(String userid, String recommendId) {
		super("cancelMyRecommendArticle", "2.0");
		this.recommendId = recommendId;
		this.userid = userid;
	}
}
