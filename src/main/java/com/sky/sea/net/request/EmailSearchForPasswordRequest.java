/*
 * Builds the EmailSearchForPassword request, version 1.0, which carries only the email for
 * password recovery. toString labels it without the Request suffix.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 邮箱找回密码请求
 * 
 */
public class EmailSearchForPasswordRequest extends CommonRequest {
	private String email;

	public EmailSearchForPasswordRequest(String email) {
		super("EmailSearchForPassword", "1.0");
		this.email = email;
	}

	@Override
	public String toString() {
		return "EmailSearchForPassword{" + "email='" + email + '\'' + '}';
	}
}
