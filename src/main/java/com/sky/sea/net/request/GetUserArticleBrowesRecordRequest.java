/*
 * Wraps a user id and paging strings for GetUserArticleBrowesRecord 1.0. Here the caller supplies
 * the user id rather than UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class GetUserArticleBrowesRecordRequest extends CommonRequest {

	private String pageindex;
	private String pagesize;
	private String userid;
	/**
	 * Arguments arrive as user id, page size, page index. Swapping the last two still compiles,
	 * since all three are strings.
	 */
	public GetUserArticleBrowesRecordRequest(String userid, String pagesize,
			String pageindex) {
		super("GetUserArticleBrowesRecord", "1.0");
		this.pageindex = pageindex;
		this.pagesize = pagesize;
		this.userid = userid;
	}

	@Override
	public String toString() {
		// Besides its own fields, the output includes the inherited Method, Infversion, Key and
		// UID.
		return "GetUserArticleBrowesRecordRequest [userid=" + userid
				+ ", pagesize=" + pagesize + ", pageindex=" + pageindex
				+ ", Method=" + Method + ", Infversion=" + Infversion + ", Key="
				+ Key + ", UID=" + UID + "]";
	}


}
