/*
 * Sends a user id and an image URL as an "EditUserPhotoOSS" request, version "1.0". Its toString
 * lists both after the inherited Method, Infversion and Key.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class EditUserPhotoOSSRequest extends CommonRequest {

	private String userid;
	private String imgurl;

	public EditUserPhotoOSSRequest(String userid, String imgurl) {
		super("EditUserPhotoOSS", "1.0");
		this.userid = userid;
		this.imgurl = imgurl;
	}

	@Override
	public String toString() {
		return "EditUserPhotoOSSRequest [Method=" + Method + ",Infversion=" + Infversion + ", Key=" + Key
				+ ",userid=" + userid + ",imgurl=" + imgurl + "]";
	}

}
