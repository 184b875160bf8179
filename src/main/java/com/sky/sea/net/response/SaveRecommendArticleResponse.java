/*
 * Holds the reward gold and a recommendation id, both strings, parsed by Gson through getclazz for
 * one JSON object or getclazz2 for an array.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveRecommendArticleResponse implements Serializable {


	private String	rewardGold;
	/**
	 * Gson maps the JSON key recommendId to this field by name. The accessors getrecommendId and
	 * setrecommendId use a lower-case r and play no part in parsing.
	 */
	private String	recommendId;

	public static SaveRecommendArticleResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		SaveRecommendArticleResponse info = null;
		try {
			info = new Gson().fromJson(result, SaveRecommendArticleResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<SaveRecommendArticleResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<SaveRecommendArticleResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list is returned, so only null input yields null.
			list = new ArrayList<SaveRecommendArticleResponse>();
			list = gson.fromJson(result, new TypeToken<List<SaveRecommendArticleResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getRewardGold() {
		return rewardGold;
	}

	public String getrecommendId() {
		return recommendId;
	}

	public void setRewardGold(String rewardGold) {
		this.rewardGold = rewardGold;
	}

	public void setrecommendId(String recommendId) {
		this.recommendId = recommendId;
	}
}
