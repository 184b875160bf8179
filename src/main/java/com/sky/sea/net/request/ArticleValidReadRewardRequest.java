/*
 * Builds an "ArticleValidReadReward" request, version "2.0". It carries a user id, an article id,
 * a list of RecordInfo entries, showAllOpenNum and rewardType, all taken from the constructor.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import java.util.List;

public class ArticleValidReadRewardRequest extends CommonRequest{
	private String userid;
	private String articleid;
	private List<RecordInfo> recordInfos;
	private int showAllOpenNum;
	private String rewardType;

	public ArticleValidReadRewardRequest(String userid, String articleid, List<RecordInfo> recordInfos,int showAllOpenNum,String rewardType) {
		super("ArticleValidReadReward", "2.0");
		this.articleid = articleid;
		this.userid = userid;
		this.recordInfos = recordInfos;
		this.showAllOpenNum = showAllOpenNum;
		this.rewardType = rewardType;
	}

	/**
	 * The log text includes only the two ids and the inherited fields; it leaves out the record
	 * list, showAllOpenNum and rewardType.
	 */
	@Override
	public String toString() {
		return "FavoritesListRequest [userid=" + userid + ", articleid=" + articleid + ", Method=" + Method
				+ ", Infversion=" + Infversion + ", Key=" + Key + ", UID=" + UID + "]";
	}
}
