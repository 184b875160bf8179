/*
 * Carries a topic id, text and image URLs in an "appUserUploadTopicArticle" request, version
 * "2.0". The user id is not passed in; it is read from UserPrefs when the object is created.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

import java.util.List;

public class AppUserUploadTopicArticleRequest extends CommonRequest {
	private String userid = UserPrefs.getOpenId();
	private String topicId;
	private String content;
	private List<String> imgUrlItem;

	public AppUserUploadTopicArticleRequest(String topicId, String content, List<String> imgUrlItem) {
		super("appUserUploadTopicArticle", "2.0");
		this.topicId = topicId;
		this.content = content;
		this.imgUrlItem = imgUrlItem;
	}

}
