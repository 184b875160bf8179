/*
 * Requests a page of getTopicHotTopList 2.0. Unlike most sibling requests, page index and size are
 * public ints.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetTopicHotTopListRequest extends CommonRequest {

	public String userid;

	public int pageIndex;
	public int pageSize;

	public GetTopicHotTopListRequest( int pageIndex, int pageSize) {
		super("getTopicHotTopList", "2.0");
		// The user id is copied once here, so later changes in UserPrefs do not reach an
		// already-built request.
		this.userid = UserPrefs.getOpenId();
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}


}
