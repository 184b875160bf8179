/*
 * Requests a page of articles in one catalog as "ArticleList", version "2.0". Callers pass the
 * catalog, paging values, platform, hash, a recommended flag and a timestamp. The constructor
 * fills in the user id from UserPrefs and sets both list options.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/** 
 * 文章列表
 * 
 */
public class ArticleListRequest extends CommonRequest {

	public String catalogid;   //分类ID
	public String pagesize;	//每页条数
	public String pageindex;	//页标
	public String platform; //平台
	public String userid;   //用户的id（为未登录时候传’0’）
	public String isexamine ="2";
	public String hash = "";
	public int recommended;
	public long timestamp;
	private String isTopicList;	// 是否显示专题列表
	private String isViewpointList;	// 是否显示观点列表

	public ArticleListRequest(String catalogid, String pagesize, String pageindex, String platform,String hash,int recommended,long timestamp) {
		super("ArticleList", "2.0");
		this.catalogid = catalogid;
		this.pageindex = pageindex;
		this.pagesize = pagesize;
		this.platform = platform;
		// This calls getOpenId twice. An empty id becomes "0", so "" sends "0" while "abc" sends
		// "abc". If getOpenId returned null, isEmpty would throw a NullPointerException.
		this.userid = UserPrefs.getOpenId().isEmpty() ? "0" : UserPrefs.getOpenId();
		this.isexamine ="2";
		this.hash = hash;
		this.recommended = recommended;
		this.timestamp = timestamp;
		// Both flags are set to "1" for every instance, and this class has no setter that changes
		// them.
		this.isTopicList = "1";
		this.isViewpointList = "1";
	}


	@Override
	public String toString() {
		return "ArticleListRequest [catalogid=" + catalogid + ", pagesize=" + pagesize + ", pageindex=" + pageindex
				+ ", platform=" + platform + ", userid=" + userid + ", Method=" + Method + ", Infversion=" + Infversion
				+ ", Key=" + Key + ", hash=" + hash + ", recommended=" + recommended + ", timestamp=" +timestamp+", UID=" + UID + "]";
	}


}
