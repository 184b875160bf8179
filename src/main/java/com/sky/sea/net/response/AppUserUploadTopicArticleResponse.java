/*
 * Holds the reply to publishing a user topic, which carries a comment-forbidden flag and two time
 * values, and parses it from JSON text. As in the other response models, each parser returns null
 * for a null input or when parsing throws.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:发表用户话题返回数据
 */
public class AppUserUploadTopicArticleResponse implements Serializable {
	/**
	 * A parse failure prints the stack trace and returns null, just as a null input does.
	 */
	public static AppUserUploadTopicArticleResponse getclazz(String json){
		if(json == null) return null;
		AppUserUploadTopicArticleResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, AppUserUploadTopicArticleResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<AppUserUploadTopicArticleResponse> getclazz2(String json){
		if(json == null) return null;
		List<AppUserUploadTopicArticleResponse> mclass = new ArrayList<AppUserUploadTopicArticleResponse>();
		try {
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<AppUserUploadTopicArticleResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			mclass = null;
		}
		return mclass;
	}

	/**
	 * The forbidden flag is kept as the string received, not as a boolean.
	 */
	private String commentForbidden;
	/**
	 * Both times are stored as raw long values, and nothing here converts or checks them.
	 */
	private long commentForbiddenTime;
	private long noWTime;

	public String getCommentForbidden() {
		return commentForbidden;
	}

	public long getCommentForbiddenTime() {
		return commentForbiddenTime;
	}

	public long getNoWTime() {
		return noWTime;
	}

	public void setCommentForbidden(String commentForbidden) {
		this.commentForbidden = commentForbidden;
	}

	public void setCommentForbiddenTime(long commentForbiddenTime) {
		this.commentForbiddenTime = commentForbiddenTime;
	}

	public void setNoWTime(long noWTime) {
		this.noWTime = noWTime;
	}
}
