/*
 * Sends a mobile number and a type string as a "GetCommonSendVCode" request, version "1.0". No
 * user id is attached, and toString prints both values.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class CommonSendVCodeRequest extends CommonRequest {

	private String mobile;
	private String type;

	public CommonSendVCodeRequest(String mobile, String type) {
		super("GetCommonSendVCode", "1.0");
		this.mobile = mobile;
		this.type = type;
	}

	@Override
	public String toString() {
		return "CommonSendVCodeRequest [mobile=" + mobile + ", type=" + type + "]";
	}
}
