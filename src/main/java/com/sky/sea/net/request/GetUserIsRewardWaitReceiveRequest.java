/*
 * Builds an argument-free getUserIsRewardWaitReceive 2.0 request. Its only field is the user id
 * read from UserPrefs.getOpenId(), and toString prints just that.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class GetUserIsRewardWaitReceiveRequest extends CommonRequest {
	private String userid;

	public GetUserIsRewardWaitReceiveRequest() {
		super("getUserIsRewardWaitReceive", "2.0");
		this.userid = UserPrefs.getOpenId();
	}

	@Override
	public String toString() {
		return "ArticleTypeListRequest{" +
				", userid='" + userid + '\'' +
				'}';
	}
}
