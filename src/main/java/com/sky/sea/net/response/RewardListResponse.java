/*
 * Describes one user entry as strings: id, nickname, photo, a sort key, creation time, GGC, and qq
 * and wechat handles. The only parser, getclazz, expects a JSON array and returns a list. A single
 * JSON object makes Gson throw, so the method then returns null.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class RewardListResponse implements Serializable {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Gson matches keys to these names case-sensitively. So UserId, NickName, Photo and GGC must
	 * arrive capitalised, while sortLetters, createtime, qq and wechat must match their own
	 * casing.
	 */
	private String				UserId;
	private String				NickName;
	private String				Photo;
	private String				sortLetters;
	private String				createtime;
	private String				GGC;
	private String				qq;
	private String				wechat;

	/**
	 * No empty list is created in advance here, so both null input and a parse failure return
	 * null. An empty JSON array gives an empty list.
	 */
	public static List<RewardListResponse> getclazz(String result) {
		if (null == result) {
			return null;
		}
		List<RewardListResponse> info = null;
		try {
			info = new Gson().fromJson(result, new TypeToken<List<RewardListResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getGGC() {
		return GGC;
	}

	public String getNickName() {
		return NickName;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getQq() {
		return qq;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getUserId() {
		return UserId;
	}

	public String getWechat() {
		return wechat;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setGGC(String gGC) {
		GGC = gGC;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	@Override
	public String toString() {
		return "RewardListResponse [UserId=" + UserId + ", NickName=" + NickName + ", Photo=" + Photo
				+ ", sortLetters=" + sortLetters + ", createtime=" + createtime + ", GGC=" + GGC + ", qq=" + qq
				+ ", wechat=" + wechat + "]";
	}

	/**
	 * Returns the serialization version constant 1. Changing that constant stops instances
	 * serialized earlier from being read back.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
