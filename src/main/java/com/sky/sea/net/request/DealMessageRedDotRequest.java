/*
 * Takes no arguments and sends just the UserPrefs open id, read at creation, under the method
 * "dealMessageRedDot", version "3.0".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 处理消息红点请求Request
 *
 */
public class DealMessageRedDotRequest extends CommonRequest {

	private String userid = UserPrefs.getOpenId();

	public DealMessageRedDotRequest() {
		super("dealMessageRedDot", "3.0");
	}
}
