/*
 * Holds a red packet's details and its list of recipients, parsed from one JSON object by Gson
 * into public fields. The field names, capital letters included, must match the JSON keys.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.util.List;

public class RedPackeInfoResponse {
	/**
	 * Parses a single JSON object, not an array. Returns null for null input or when Gson throws.
	 */
	public static RedPackeInfoResponse getclazz2(String result) {
		if (null == result) {
			return null;
		}
		RedPackeInfoResponse info = null;
		try {
			info = new Gson().fromJson(result, RedPackeInfoResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public String			UserId;
	public String			UserName;
	public String			Photo;
	public String			Title;
	public String			Gold;
	public String			RedTitle;
	public String			IsOver;
	/**
	 * Each element of the JSON item array becomes one Items entry. A missing array leaves this
	 * field null.
	 */
	public List<Items>		item;

	@Override
	public String toString() {
		return "RedPackeInfoResponse [UserId=" + UserId +
				", UserName=" + UserName +
				", Photo=" + Photo +
				", Title=" + Title +
				", Gold=" + Gold +
				", RedTitle=" + RedTitle +
				", IsOver=" + IsOver +
				", item=" + item +
				"]";
	}

	public static class Items {
		public String	NickName;
		public String	Gold;
		public String	Time;
		public String	IsLuckyking;
		public String	Photo;

		@Override
		public String toString() {
			return "Items [NickName=" + NickName +
					", Gold=" + Gold +
					", Time=" + Time +
					", IsLuckyking=" + IsLuckyking +
					"]";
		}
	}

}
