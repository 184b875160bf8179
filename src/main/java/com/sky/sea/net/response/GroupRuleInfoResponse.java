/*
 * Parses one JSON object with Title and Content keys into public fields. getclazz2 returns null
 * for null input, and also for malformed JSON after printing the stack trace.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;

public class GroupRuleInfoResponse {
	public String Title;
	public String Content;
	
	public static GroupRuleInfoResponse getclazz2(String result) {
		if(result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			GroupRuleInfoResponse p = dyf.fromJson(result,
					GroupRuleInfoResponse.class);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String toString() {
		return "GroupRuleInfoResponse [Title=" + Title + ", Content=" + Content
				+ "]";
	}
}
