/*
 * A parameterless getTrendArticleList 2.0 request whose only field is the current user id, read
 * from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetTrendArticleListRequest extends CommonRequest {
	public String userid;

	public GetTrendArticleListRequest() {
		super("getTrendArticleList", "2.0");
		this.userid = UserPrefs.getOpenId();
	}
}
