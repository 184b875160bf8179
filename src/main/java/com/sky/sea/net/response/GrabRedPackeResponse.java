/*
 * Parses a JSON object into five public String fields whose capitalised names, such as RedpacketId
 * and Gold, must match the JSON keys exactly.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;

public class GrabRedPackeResponse {
	public String RedpacketId;
	public String RecordId;
	public String Gold;
	public String UserName;
	public String Title;
	
	
	/**
	 * Despite sharing its name with the list parsers in sibling classes, this parses one object;
	 * null input or a parse error gives null.
	 */
	public static GrabRedPackeResponse getclazz2(String result) {
		if(result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			GrabRedPackeResponse p = dyf.fromJson(result,
					GrabRedPackeResponse.class);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String toString() {
		return "GrabRedPackeResponse [RedpacketId=" + RedpacketId
				+ ", RecordId=" + RecordId + ", Gold=" + Gold + ", UserName="
				+ UserName + ", Title=" + Title + "]";
	}
}
