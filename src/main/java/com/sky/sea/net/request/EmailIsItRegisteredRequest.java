/*
 * Builds the EmailIsItRegistered request, version 1.0. It holds only the email whose registration
 * status is asked for, stored as passed.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 邮件是否已经被注册
 *
 */
public class EmailIsItRegisteredRequest extends CommonRequest {
	private String email;
	public EmailIsItRegisteredRequest(String email) {
		super("EmailIsItRegistered", "1.0");
		this.email = email;
	}

	@Override
	public String toString() {
		return "EmailIsItRegisteredRequest{" +
				"email='" + email + '\'' +
				'}';
	}
}
