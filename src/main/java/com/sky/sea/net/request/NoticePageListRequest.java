/*
 * Requests one page of NoticePageList 1.0. Page size, page start and user id are public strings,
 * all given by the caller.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class NoticePageListRequest extends CommonRequest {
	/**
	 * Argument order is size, start, then user id, unlike sibling requests that take the user id
	 * first.
	 */
	public NoticePageListRequest(String pagesize, String pagestart, String userid) {
		super("NoticePageList", "1.0");
		this.pagesize = pagesize;
		this.pagestart = pagestart;
		this.userid = userid;
	}
	public String pagesize;
	public String pagestart;
	public String userid;

	@Override
	public String toString() {
		return "NoticePageListRequest{" +
				"pagesize='" + pagesize + '\'' +
				", pagestart='" + pagestart + '\'' +
				", userid='" + userid + '\'' +
				'}';
	}
}
