/*
 * Builds an "emptyTopicBrowseRecord" request, version "2.0", that takes no arguments. Only the
 * user id is filled in, from UserPrefs, when the object is created.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 清空话题浏览记录的请求
 */
public class ClearTopicListRequest extends CommonRequest {

	private String userid = UserPrefs.getOpenId();

	private String pageindex;

	private String pagesize;


	public ClearTopicListRequest() {
		super("emptyTopicBrowseRecord", "2.0");

	}


	@Override
	public String toString() {
		return "TopicListRequest []";
	}
}
