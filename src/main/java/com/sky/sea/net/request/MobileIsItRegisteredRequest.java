/*
 * Holds one mobile number for a MobileIsItRegistered 1.0 request; toString shows only that number.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class MobileIsItRegisteredRequest extends CommonRequest {

	private String mobile;

	public MobileIsItRegisteredRequest(String mobile) {
		super("MobileIsItRegistered", "1.0");
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		return "MobileIsItRegisteredRequest{" +
				"mobile='" + mobile + '\'' +
				'}';
	}
}
