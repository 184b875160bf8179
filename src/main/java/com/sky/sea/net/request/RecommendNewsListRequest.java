/*
 * A parameterless recommendNewsList 2.0 request holding only the user id, read from UserPrefs at
 * construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class RecommendNewsListRequest extends CommonRequest {
	private String userid;
	public RecommendNewsListRequest() {
		super("recommendNewsList", "2.0");
		this.userid =UserPrefs.getOpenId();
	}
}
