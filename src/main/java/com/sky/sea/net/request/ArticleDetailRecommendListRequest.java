/*
 * Requests the recommendation list for one article as "ArticleDetailRecommendList", version "2.0",
 * using the user id and article id given to the constructor.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class ArticleDetailRecommendListRequest extends CommonRequest{

	private String userid;
	private String articleid;
	/**
	 * These are fixed values: every instance sends platform "android" and isexamine "2", and the
	 * constructor never changes them.
	 */
	private String platform = "android";
	private String isexamine ="2";

	public ArticleDetailRecommendListRequest(String userid, String articleid) {
		super("ArticleDetailRecommendList", "2.0");
		this.articleid = articleid;
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "FavoritesListRequest [userid=" + userid + ", articleid=" + articleid + ", platform=" + platform
				+ ", isexamine=" + isexamine + ", Method=" + Method + ", Infversion=" + Infversion + ", Key=" + Key
				+ ", UID=" + UID + "]";
	}
}
