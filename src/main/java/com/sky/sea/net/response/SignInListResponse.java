/*
 * Holds sign-in status from a JSON reply as strings: the consecutive-day count, whether today is
 * signed, today's gold and a list of signed dates. Gson fills it through getclazz, or through
 * getclazz2 for an array. There are no setters, so values come only from parsing.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignInListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 连续签到时间
	 */
	private String continuousCumulateDays;

	/**
	 * 今日是否签到
	 */
	private String signInToday;

	/**
	 * 今日签到获得的金币
	 */
	private String goldToday;

	/**
	 * 	签到日期列表
	 */
	private List<String> signInList;

	/**
	 * Returns null for null input or when Gson throws. A missing signInList key leaves
	 * getSignInList returning null.
	 */
	public static SignInListResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		SignInListResponse info = null;
		try {
			info = new Gson().fromJson(result, SignInListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<SignInListResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<SignInListResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list is returned instead of null.
			list = new ArrayList<>();
			list = gson.fromJson(result, new TypeToken<List<SignInListResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getContinuousCumulateDays() {
		return continuousCumulateDays;
	}

	public String getGoldToday() {
		return goldToday;
	}

	public List<String> getSignInList() {
		return signInList;
	}

	public String getSignInToday() {
		return signInToday;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
