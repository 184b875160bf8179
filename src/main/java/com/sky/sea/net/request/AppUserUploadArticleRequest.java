/*
 * Packages an article upload as an "appUserUploadNewArticle" request at version "3.25". The upload
 * carries a title, content, an isPublish flag and a list of image URLs, and every value comes from
 * the constructor's arguments.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import java.util.List;

public class AppUserUploadArticleRequest extends CommonRequest {
	private String userid;
	private String isPublish;
	private String title;
	private String content;
	private List<String> imgurlitem;
	public AppUserUploadArticleRequest(String userid, String isPublish, String title, String content, List<String> imgurlitem) {
		super("appUserUploadNewArticle", "3.25");
		this.userid = userid;
		this.isPublish = isPublish;
		this.title = title;
		this.content = content;
		this.imgurlitem = imgurlitem;
	}

	/**
	 * The log text leaves out the title and image URLs, and adds the inherited Method, Infversion,
	 * Key and UID.
	 */
	@Override
	public String toString() {
		return "FeedbackRequest [userid=" + userid + ", content=" + content + ", Method=" + Method + ", Infversion="
				+ Infversion + ", isPublish=" + isPublish + ", Key=" + Key + ", UID=" + UID + "]";
	}

}
