/*
 * Requests one page from MessageList 1.0 for a caller-given user id and a type string. The page is
 * located by a start value.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 消息中心列表
 *
 */
public class MessageListRequest extends CommonRequest {

	private String pagesize;
	private String pagestart;
	private String userid;
	private String type;

	/**
	 * Arguments go user id, type, page size, then page start; all are strings, so a swap still
	 * compiles.
	 */
	public MessageListRequest(String userid, String type, String pagesize,
			String pagestart) {
		super("MessageList", "1.0");
		this.userid = userid;
		this.type = type;
		this.pagesize = pagesize;
		this.pagestart = pagestart;
	}

	@Override
	public String toString() {
		// Includes all four own fields plus the inherited Method, Infversion, Key and UID.
		return "PresentDetailsRequest [userid=" + userid
				+ ", type=" + type
				+ ", pagesize=" + pagesize + ", pagestart=" + pagestart
				+ ", Method=" + Method + ", Infversion=" + Infversion + ", Key="
				+ Key + ", UID=" + UID + "]";
	}

}
