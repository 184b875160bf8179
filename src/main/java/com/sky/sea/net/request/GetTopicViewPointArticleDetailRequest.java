/*
 * Holds the article and topic ids for a getTopicViewPointArticleDetail 2.0 request. The
 * constructor fills the user id from UserPrefs.getOpenId().
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetTopicViewPointArticleDetailRequest extends CommonRequest {

	private String articleId;
	private String userid;
	private String topicId;

	/**
	 * The article id comes first, then the topic id.
	 */
	public GetTopicViewPointArticleDetailRequest(String articleId,String topicId) {
		super("getTopicViewPointArticleDetail", "2.0");
		this.articleId = articleId;
		this.userid = UserPrefs.getOpenId();
		this.topicId = topicId;
	}
}
