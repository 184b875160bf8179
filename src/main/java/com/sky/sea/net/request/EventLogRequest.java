/*
 * Carries event-report data. The caller chooses the method name, and the interface version is
 * fixed at 2.0. The user id comes from UserPrefs and is "0" when no open id is stored. The timing
 * fields, topic id and comment id are all strings that start null and are filled through the
 * setters after construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

import android.text.TextUtils;

/**
 * 
 * 事件上报参数请求类
 *
 */
public class EventLogRequest extends CommonRequest {
	// 用户openid
	public String userid = (TextUtils.isEmpty(UserPrefs.getOpenId()))?"0":UserPrefs.getOpenId();

	// 进入时间
	public String enterTime;

	// 点击时间
	public String clickTime;

	// 离开时间
	public String finishTime;

	// 浏览时长
	public String readTime;

	//专题id 或 话题id
	public String topicId;

	/**
	 * 评论id
	 */
	public String commentId;

	/**
	 * The userid initializer runs after super(method, "2.0") returns and before this body. As a
	 * result, userid is already set once the constructor finishes.
	 */
	public EventLogRequest(String method) {
		super(method, "2.0");
	}

	public void setEnterTime(String enterTime) {
		this.enterTime = enterTime;
	}

	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
