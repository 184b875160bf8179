/*
 * Requests a page of hot articles as "ArticleListHot", version "2.0". All fields are public, and
 * the user id comes from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/** 
 * 文章列表
 * 
 */
public class ArticleListHotRequest extends CommonRequest {
	public String pagesize;
	public String pageindex;
	public String platform;
	public String userid;
	public String isexamine ="2";
	public String pagearticleid;// 当前页面最后一篇文章id

	public ArticleListHotRequest(String pagesize, String pageindex, String platform,String pagearticleid) {
		super("ArticleListHot", "2.0");
		this.pageindex = pageindex;
		this.pagesize = pagesize;
		this.platform = platform;
		this.userid = UserPrefs.getOpenId();
		// This assigns the same "2" as the field initializer, so every instance sends isexamine
		// "2".
		this.isexamine ="2";
		this.pagearticleid = pagearticleid;
	}

}
