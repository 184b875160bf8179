/*
 * Builds the EmailBinding request, version 1.0, which pairs a user id with the email to bind. Both
 * values are stored exactly as passed, nulls included.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 邮箱绑定
 * 
 */
public class EmailBindingRequest extends CommonRequest {
	private String email;// 邮箱
	private String userid;

	public EmailBindingRequest(String userid, String email) {
		super("EmailBinding", "1.0");
		this.email = email;
		this.userid = userid;
	};

	@Override
	public String toString() {
		return "EmailBindingRequest{" + "userid='" + userid + '\'' + "email='" + email + '\'' + '}';
	}
}
