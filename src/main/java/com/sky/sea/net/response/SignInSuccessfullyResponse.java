/*
 * Models the reply after a sign-in: task state, sign-in, friend and read gold, an offer title and
 * content, and a list of topic articles. Gson fills every field from JSON keys with the same
 * names, including the nested articleList array, whose elements become ArticleListBean objects.
 * The class has only getters, so parsing is the only way values are set.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignInSuccessfullyResponse implements Serializable {


	private static final long serialVersionUID = 1L;

	// 任务状态
	private String taskState;
	// 签到奖励
	private String signGold;
	// 推荐收藏夹标题
	private String offerTitle;
	// 推荐收藏夹内容
	private String offerContent;

	// 精彩话题列表
	private List<ArticleListBean> articleList;

	// 邀请好友奖励
	private String friendGold;

	// 阅读奖励
	private String readGold;


	/**
	 * Returns null for null input or when Gson throws; keys absent from the JSON leave their
	 * fields null.
	 */
	public static SignInSuccessfullyResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		SignInSuccessfullyResponse info = null;
		try {
			info = new Gson().fromJson(result, SignInSuccessfullyResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<SignInSuccessfullyResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<SignInSuccessfullyResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list is returned, so malformed JSON gives an empty
			// list while null input gives null.
			list = new ArrayList<>();
			list = gson.fromJson(result, new TypeToken<List<SignInSuccessfullyResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null when the JSON has no articleList key, so callers must check for null before
	 * iterating.
	 */
	public List<ArticleListBean> getArticleList() {
		return articleList;
	}

	public String getFriendGold() {
		return friendGold;
	}

	public String getOfferContent() {
		return offerContent;
	}

	public String getOfferTitle() {
		return offerTitle;
	}

	public String getReadGold() {
		return readGold;
	}

	public String getSignGold() {
		return signGold;
	}

	public String getTaskState() {
		return taskState;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


	/**
	 * Each element of the JSON articleList array becomes one of these, filled from the keys
	 * articleid, clickgoldStr, gold, photo and title. These keys differ in case from similar names
	 * elsewhere, so the JSON must use these exact spellings.
	 */
	public class ArticleListBean {

		private String articleid;
		private String clickgoldStr;
		private String gold;
		private String photo;
		private String title;

		public String getArticleid() {
			return articleid;
		}

		public String getClickgoldStr() {
			return clickgoldStr;
		}

		public String getGold() {
			return gold;
		}

		public String getPhoto() {
			return photo;
		}

		public String getTitle() {
			return title;
		}
	}

}
