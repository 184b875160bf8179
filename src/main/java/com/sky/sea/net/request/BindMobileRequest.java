/*
 * Sends a user id, a mobile number and a vcode as a "MobileBundle" request, version "1.0". Its
 * toString prints all three values.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class BindMobileRequest extends CommonRequest {

	private String userid;
	private String mobile;
	private String vcode;

	public BindMobileRequest(String userid, String mobile, String vcode) {
		super("MobileBundle", "1.0");
		this.userid = userid;
		this.mobile = mobile;
		this.vcode = vcode;
	}

	@Override
	public String toString() {
		return "BindMobileRequest [mobile=" + mobile + ", userid=" + userid + ", vcode=" + vcode + "]";
	}

}
