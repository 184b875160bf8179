package com.sky.sea.net.response;

import Zenrivan.Lil.Ilil.iIu4e28LLL1;
import Zenrivan.Lil.Ilil.lIu4e28II.IL1Iii;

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
	 * Returns null both for null input and when parsing throws. The stack trace is printed and the
	 * exception is not rethrown.
	 */
	public static QueryLotteryNumberResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		QueryLotteryNumberResponse info = null;
		try {
			info = new iIu4e28LLL1().ILL(result, QueryLotteryNumberResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Null input gives null. A parse failure gives an empty list, because the empty ArrayList is
	 * assigned before the parse call can throw.
	 */
	public static List<QueryLotteryNumberResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<QueryLotteryNumberResponse> list = null;
		try {
			iIu4e28LLL1 gson = new iIu4e28LLL1();
			list = new ArrayList<QueryLotteryNumberResponse>();
			list = gson.Ll丨1(result, new IL1Iii<List<QueryLotteryNumberResponse>>() {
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
