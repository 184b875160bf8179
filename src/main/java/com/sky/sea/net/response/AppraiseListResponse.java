/*
 * Models the appraisal reply as two lists, blue and red, whose entries both use the RedData shape,
 * and parses it from JSON text. The outer parsers handle one whole reply or a list of replies,
 * while RedData has only a single-object parser. Every parser returns null for a null input or
 * when parsing throws, after printing the stack trace.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:点评返回数据
 */
public class AppraiseListResponse implements Serializable {
	public static AppraiseListResponse getclazz(String json){
		if(json == null) return null;
		AppraiseListResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, AppraiseListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<AppraiseListResponse> getclazz2(String json){
		if(json == null) return null;
		List<AppraiseListResponse> mclass = new ArrayList<AppraiseListResponse>();
		try {
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<AppraiseListResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			mclass = null;
		}
		return mclass;
	}
	/**
	 * Both lists start as null and are set only by the parser or the setters, so callers should
	 * check for null before iterating.
	 */
	private List<RedData> blue;

	private List<RedData> red;

	public List<RedData> getBlue() {
		return blue;
	}

	public List<RedData> getRed() {
		return red;
	}

	public void setBlue(List<RedData> blue) {
		this.blue = blue;
	}

	public void setRed(List<RedData> red) {
		this.red = red;
	}


	/**
	 * Because RedData is static nested, each entry can be created and serialized without an outer
	 * instance. It implements Serializable itself because the outer lists hold it.
	 */
	public static class RedData implements Serializable {
		/**
		 * Returns null for a null json input or when parsing throws.
		 */
		public static RedData getclazz(String json){
			if(json == null) return null;
			RedData mclass = null;
			try {
				mclass = new SuspendedCallbackTask().parseObject(json, RedData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mclass;
		}
		private String commendId;
		private String userId;
		private String userPhoto;
		private String userNickname;
		private String state;
		private String comment;
		private String sex;
		/**
		 * Like every field here, the like state and like count are kept as the strings received,
		 * so any numeric use needs parsing by the caller.
		 */
		private String dzState;
		private String dianzan;

		public String getCommendId() {
			return commendId;
		}

		public String getComment() {
			return comment;
		}

		public String getDianzan() {
			return dianzan;
		}

		public String getDzState() {
			return dzState;
		}

		public String getSex() {
			return sex;
		}

		public String getState() {
			return state;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserNickname() {
			return userNickname;
		}

		public String getUserPhoto() {
			return userPhoto;
		}

		public void setCommendId(String commendId) {
			this.commendId = commendId;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setDianzan(String dianzan) {
			this.dianzan = dianzan;
		}

		public void setDzState(String dzState) {
			this.dzState = dzState;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserNickname(String userNickname) {
			this.userNickname = userNickname;
		}

		public void setUserPhoto(String userPhoto) {
			this.userPhoto = userPhoto;
		}
	}
}
