/*
 * Requests a page from LatestPostOfArticleTopic 2.0 using size, index, an action type and a page
 * time. The current user id is read from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class LateestPostOfArticleTopIcRequest extends CommonRequest {

	private String userid;
	private String pageSize;
	private String pageIndex;
	private String actionType;
	private String pageTime;


	/**
	 * All four arguments are strings, so their order (size, index, action type, time) is checked
	 * only by the caller.
	 */
	public LateestPostOfArticleTopIcRequest(String pageSize, String pageIndex, String actionType,
	                                        String pageTime) {
		super("LatestPostOfArticleTopic", "2.0");
		this.userid = UserPrefs.getOpenId();
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.actionType = actionType;
		this.pageTime = pageTime;

	}
}
