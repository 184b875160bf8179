package com.sky.sea.net.response;

import Zenrivan.Lil.Ilil.iIu4e28LLL1;

/**
 * Public capitalised fields with no accessors, and the class is not Serializable. getclazz2 gives
 * null for null input or any exception.
 */
public class GrabRedPackeResponse {
	public String RedpacketId;
	public String RecordId;
	public String Gold;
	public String UserName;
	public String Title;
	
	
	public static GrabRedPackeResponse getclazz2(String result) {
		if(result == null) {
			return null;
		}
		try {
			iIu4e28LLL1 dyf = new iIu4e28LLL1();
			GrabRedPackeResponse p = (GrabRedPackeResponse) dyf.ILL(result,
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
