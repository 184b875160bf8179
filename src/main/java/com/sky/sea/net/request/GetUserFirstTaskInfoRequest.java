/*
 * Asks getUserFirstTaskInfo 2.0 about the current user, whose id comes from UserPrefs.getOpenId().
 * toString prints only that id.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetUserFirstTaskInfoRequest extends CommonRequest {
	private String userid;

	public GetUserFirstTaskInfoRequest() {
		super("getUserFirstTaskInfo", "2.0");
		this.userid = UserPrefs.getOpenId();
	}

	@Override
	public String toString() {
		return "ArticleTypeListRequest{" +
				", userid='" + userid + '\'' +
				'}';
	}
}
