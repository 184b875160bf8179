/*
 * Carries a caller-given user id and an isexamine value for GetWapPageMenu 1.0. The user id can be
 * read and replaced later through getUserId and setUserid.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class GetWapPageMenuRequest extends CommonRequest {
	private String userid;		//用户id
	private String isexamine;

	public GetWapPageMenuRequest(String userid, String isexamine) {
		super("GetWapPageMenu", "1.0");
		this.userid = userid;
		this.isexamine = isexamine;
	}

	public String getUserId() {
		return userid;
	}

	/**
	 * Replacing the user id after construction also changes what toString prints.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "GetMyPageMenuRequest{" +
				"userid='" + userid + '\'' +
				", isexamine='" + isexamine + '\'' +
				'}';
	}
}
