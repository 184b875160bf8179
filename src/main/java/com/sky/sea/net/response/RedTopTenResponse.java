/*
 * Holds an entry of nickname, gold and photo strings, which Gson parses from JSON. The keys must
 * be NickName, Gold and Photo with capitals, because the fields are named that way. getclazz reads
 * a single object and getclazz2 reads a JSON array of entries.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedTopTenResponse implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				NickName;
	private String				Gold;
	private String				Photo;

	public static RedTopTenResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		RedTopTenResponse info = null;
		try {
			info = new Gson().fromJson(result, RedTopTenResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * If fromJson throws, the empty list created just before it is returned. Only null input
	 * returns null.
	 */
	public static List<RedTopTenResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<RedTopTenResponse> list = null;
		try {
			Gson gson = new Gson();
			list = new ArrayList<RedTopTenResponse>();
			list = gson.fromJson(result, new TypeToken<List<RedTopTenResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getGold() {
		return Gold;
	}

	public String getNickName() {
		return NickName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	@Override
	public String toString() {
		return "RedTopTenResponse [NickName=" + NickName + ", Gold=" + Gold + ", Photo=" + Photo + "]";
	}

	/**
	 * Exposes the constant 1 used as the serialization version. Changing that constant makes
	 * instances serialized earlier fail to deserialize with an InvalidClassException.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
