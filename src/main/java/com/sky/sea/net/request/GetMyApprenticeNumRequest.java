/*
 * Builds the GetMyApprenticeNum request, version 1.0, which carries only the user id passed in.
 * toString prints that id.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 *
 * 获得我的徒弟数量请求类
 * 
 */
public class GetMyApprenticeNumRequest extends CommonRequest {

	/**
	 * 用户ID
	 */
	private String userid;

	public GetMyApprenticeNumRequest(String userid) {
		super("GetMyApprenticeNum", "1.0");
		this.userid = userid;
	}


	@Override
	public String toString() {
		return "GetMyApprenticeNumRequest{" +
				"userid='" + userid + '\'' +
				'}';
	}
}
