/*
 * Builds the getCheatAppList request, interface version 3.24, which carries only the user id
 * passed by the caller.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取作弊app列表
 * 
 */
public class GetCheatAppListRequest extends CommonRequest {

	// 用户id
	private String userid;

	public GetCheatAppListRequest(String userid) {
		super("getCheatAppList", "3.24");
		this.userid = userid;
	}
}
