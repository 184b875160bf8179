/*
 * Builds a getTopicArticleRecommend 2.0 request for a topic and an article. The user id is not
 * passed in; it is read from UserPrefs.getOpenId() at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetTopicArticleRecommendRequest extends CommonRequest {
	private String userid;
	private String topicId;
	private String articleId;


	public GetTopicArticleRecommendRequest(String topicId, String articleId) {
		super("getTopicArticleRecommend", "2.0");
		this.userid = UserPrefs.getOpenId();
		this.topicId = topicId;
		this.articleId = articleId;

	}
}
