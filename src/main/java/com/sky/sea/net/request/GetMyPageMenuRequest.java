/*
 * Builds the GetMyPageMenu request, version 1.0, for the menu entries at one position on the
 * user's page. The userid can be read and replaced after construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取我的页面操作项
 */
public class GetMyPageMenuRequest extends CommonRequest {

	/**
	 * 用户ID
	 */

	private String userid;

	/**
	 * 菜单位置
	 */
	private String menuPosition;
	
	private String isexamine;
	
	public String getUserId() {
		return userid;
	}

	public GetMyPageMenuRequest(String userid,String menuPosition) {
		super("GetMyPageMenu", "1.0");
		this.userid = userid;
		this.menuPosition=menuPosition;
		// isexamine is always "2" here, and no setter changes it.
		this.isexamine="2";
	}


	/**
	 * 设置用户ID
	 * 
	 * @param userid
	 *            用户ID
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		// menuPosition does not appear in toString, so two requests that differ only in position
		// print alike.
		return "GetMyPageMenuRequest{" +
				"userid='" + userid + '\'' +
				", isexamine='" + isexamine + '\'' +
				'}';
	}
}
