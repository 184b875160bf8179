/*
 * Carries string paging parameters for a getTopicHotDiscussList 2.0 call. The user id is taken
 * from UserPrefs when the object is built.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetTopicHotDiscussListlRequest extends CommonRequest {
	private String userid;
	private String topicId;
	private String postType;
	private String pageSize;
	private String pageTime;


	/**
	 * Argument order (topic, page time, page size, post type) differs from field order, so callers
	 * must follow this signature.
	 */
	public GetTopicHotDiscussListlRequest(String topicId, String pageTime, String pageSize, String postType) {
		super("getTopicHotDiscussList", "2.0");
		this.userid = UserPrefs.getOpenId();

		this.topicId = topicId;
		this.pageTime = pageTime;
		this.pageSize = pageSize;
		this.postType = postType;
	}
}
