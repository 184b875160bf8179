/*
 * Builds a "deleteMessage" request, version "2.0". It carries a message id and an article id from
 * the caller and the open id read from UserPrefs at creation.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 删除消息Request
 *
 */
public class DeleteMessageRequest extends CommonRequest {

	private String userid = UserPrefs.getOpenId();
	// 未读消息messageId/已读消息messageId
	private String messageId;
	//文章ID
	private String articleId;

	public DeleteMessageRequest(String messageId,String articleId) {
		super("deleteMessage", "2.0");
		this.messageId = messageId;
		this.articleId = articleId;
	}

}
