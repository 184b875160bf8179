/*
 * Carries an article's id, channel code, the gold a read costs, the reader's GGC and a text
 * notice, all as strings. getclazz reads one JSON object and getclazz2 a JSON array with Gson;
 * both print the stack trace of parse errors instead of throwing them.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveChannelOriginalInfoResponse implements Serializable {


	private static final long	serialVersionUID	= 1L;
	private String				articleId;			// ID
	private String				channelCode;			// 渠道码
	/**
	 * clickGold is a string, so a numeric cost such as 10 arrives as "10" and must be parsed
	 * before any arithmetic. clickGoldStr holds the notice as ready-made text.
	 */
	private String				clickGold;			// 阅读耗费金币
	private String				ggc;			// 记录阅读者GGC
	private String				clickGoldStr;			// 返回文字提醒

	/**
	 * Returns null for null input or when Gson throws; missing keys leave their fields null.
	 */
	public static SaveChannelOriginalInfoResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		SaveChannelOriginalInfoResponse info = null;
		try {
			info = new Gson().fromJson(result, SaveChannelOriginalInfoResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<SaveChannelOriginalInfoResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<SaveChannelOriginalInfoResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list is returned, so malformed JSON gives an empty
			// list while null input gives null.
			list = new ArrayList<SaveChannelOriginalInfoResponse>();
			list = gson.fromJson(result, new TypeToken<List<SaveChannelOriginalInfoResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getClickGold() {
		return clickGold;
	}

	public String getClickGoldStr() {
		return clickGoldStr;
	}

	public String getGgc() {
		return ggc;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setClickGold(String clickGold) {
		this.clickGold = clickGold;
	}

	public void setClickGoldStr(String clickGoldStr) {
		this.clickGoldStr = clickGoldStr;
	}

	public void setGgc(String ggc) {
		this.ggc = ggc;
	}

}
