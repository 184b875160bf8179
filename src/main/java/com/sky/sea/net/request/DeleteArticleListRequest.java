/*
 * Builds a "deleteArticleList" request, version "3.24", for a list of article ids. The two
 * constructors differ only in where the user id comes from: one takes it from the caller, the
 * other reads it from UserPrefs.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

import java.util.List;

/**
 * 批量删除文章 Request
 *
 */
public class DeleteArticleListRequest extends CommonRequest {
	private String userid;
	private List<String> articleidList;


	public DeleteArticleListRequest(String userid,List<String> articleidList) {
		super("deleteArticleList","3.24");
		this.userid = userid;
		this.articleidList = articleidList;
	}

	@Override
	public String toString() {
		return "GetMyInfoRequest [userid=" + userid + ", Method=" + Method + ", Infversion=" + Infversion + ", appv="
				+ appv + ", systemtype=" + systemtype + ", Key=" + Key + ", UID=" + UID + "]";
	}

	public DeleteArticleListRequest(List<String> articleidList) {
		super("deleteArticleList", "3.24");
		// Prefixing "" turns a null open id into the text "null". The list reference is stored as
		// given.
		this.userid = "" + UserPrefs.getOpenId();
		this.articleidList = articleidList;
	}

}
