/*
 * Builds the getMyInterestLabel request, version 2.0, with the caller's user id. toString also
 * prints the inherited systemtype field.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 
 * 获取我的感兴趣标签列表
 *
 */
public class GetMyInterestLabelRequest  extends CommonRequest {
	private String userid;
	
	public GetMyInterestLabelRequest(String userid){
		super("getMyInterestLabel","2.0" );
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "getMyInterestLabel{" + "userid='" + userid + '\'' + ", systemtype='" + systemtype + '\'' + '}';
	}
}
