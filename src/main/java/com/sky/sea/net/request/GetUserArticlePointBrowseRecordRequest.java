/*
 * Requests one page from getUserArticlePointBrowseRecord 2.0. Page size and index are strings, and
 * the user id is drawn from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetUserArticlePointBrowseRecordRequest extends CommonRequest {

	private String pageSize;
	private String pageIndex;
	private String userid;

	/**
	 * Page size comes before page index in the argument list.
	 */
	public GetUserArticlePointBrowseRecordRequest(String pageSize, String pageIndex) {
		super("getUserArticlePointBrowseRecord", "2.0");
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.userid = UserPrefs.getOpenId();
	}
}
