/*
 * Carries a caller-supplied user id in an "AdListPosition" request, version "2.0". Its toString
 * prints that id and the inherited systemtype.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class AdListPositionRequest extends CommonRequest {

	private String userid;

	public AdListPositionRequest(String userid) {
		super("AdListPosition", "2.0");
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "AdListPositionRequest{" +
				"userid='" + userid + '\'' +
				", systemtype='" + systemtype + '\'' +
				'}';
	}
}
