/*
 * Holds the remaining number of lottery draws parsed from a JSON reply by Gson. getclazz reads one
 * JSON object and getclazz2 reads a JSON array; both print the stack trace of a parse error
 * instead of throwing it.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryLotteryNumberResponse implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * 剩余抽奖次数
	 */
	private int					remanent			= 0;

	/**
	 * Returns null for null input or when Gson throws. Gson runs the implicit no-argument
	 * constructor, so a JSON object without a remanent key keeps the starting value 0.
	 */
	public static QueryLotteryNumberResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		QueryLotteryNumberResponse info = null;
		try {
			info = new Gson().fromJson(result, QueryLotteryNumberResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<QueryLotteryNumberResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<QueryLotteryNumberResponse> list = null;
		try {
			Gson gson = new Gson();
			// This empty list is created before fromJson runs. If fromJson throws, it is what gets
			// returned, so malformed JSON gives an empty list while null input gives null.
			list = new ArrayList<QueryLotteryNumberResponse>();
			list = gson.fromJson(result, new TypeToken<List<QueryLotteryNumberResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public int getRemanent() {
		return remanent;
	}

	@Override
	public String toString() {
		return "QueryLotteryNumberResponse{"
				+ "remanent='" + remanent + '\''
				+ '}';
	}
}
