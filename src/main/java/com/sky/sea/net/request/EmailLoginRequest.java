/*
 * Builds the EmailLogin request, version 1.0, from an email, a password and a Google push token,
 * all stored unchanged. toString prints all three values, the password included.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 
 * 邮箱登入
 *
 */
public class EmailLoginRequest extends CommonRequest {

	private String email;

	private String password;

	private String googlepushtoken;

	public EmailLoginRequest(String email, String password, String googlepushtoken) {
		super("EmailLogin", "1.0");
		this.email = email;
		this.password = password;
		this.googlepushtoken = googlepushtoken;
	}


	@Override
	public String toString() {
		return "EmailLoginRequest{" +
				"email='" + email + '\'' +
				"password='" + password + '\'' +
				"googlepushtoken='" + googlepushtoken + '\'' +
				'}';
	}
}
