/*
 * Packs a caller-given user id and text key into a request. The superclass receives the method
 * name GetShowTextConfig and version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class GetShowTextConfigRequest extends CommonRequest {


	private String textkey;
	private String userid;



	/**
	 * Arguments come user id first, then key, which is the reverse of the field declaration order.
	 */
	public GetShowTextConfigRequest(String userid,String textkey) {
		super("GetShowTextConfig", "1.0");
		this.userid = userid;
		this.textkey = textkey;
	}

	@Override
	public String toString() {
		return "GetConfignformationRequest{" +
				"textkey='" + textkey +
				"userid='" + userid + "} "+super.toString();
	}
}
