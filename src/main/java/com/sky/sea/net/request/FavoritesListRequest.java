/*
 * Builds the GetFavoritesList request, version 1.0, for one page of a user's favorites. Page size
 * and page index are passed and stored as strings, not numbers.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 获取收藏夹列表
 * 
 */
public class FavoritesListRequest extends CommonRequest {

	// 用户id

	private String userid;

	// 每页条数
	private String pagesize;

	// 页数
	private String pageindex;

	public FavoritesListRequest(String userid, String pagesize, String pageindex) {
		super("GetFavoritesList", "1.0");
		this.pageindex = pageindex;
		this.pagesize = pagesize;
		this.userid = userid;
	}

	@Override
	public String toString() {
		// toString also prints the inherited Method, Infversion, Key and UID fields after the
		// paging values.
		return "FavoritesListRequest [userid=" + userid + ", pagesize=" + pagesize + ", pageindex=" + pageindex
				+ ", Method=" + Method + ", Infversion=" + Infversion + ", Key=" + Key + ", UID=" + UID + "]";
	}

}
