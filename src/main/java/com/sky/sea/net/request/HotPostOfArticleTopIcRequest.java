/*
 * Builds a hotestPostOfArticleTopic 2.0 request for one page. It takes page size, then page index,
 * as strings and reads the user id from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class HotPostOfArticleTopIcRequest extends CommonRequest {

	private String userid;
	private String pageSize;
	private String pageIndex;


	public HotPostOfArticleTopIcRequest(String pageSize, String pageIndex) {
		super("hotestPostOfArticleTopic", "2.0");
		this.userid = UserPrefs.getOpenId();
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;

	}
}
