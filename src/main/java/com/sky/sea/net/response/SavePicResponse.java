/*
 * Represents an image entry whose URL and ID Gson reads from JSON, along with the select int and
 * the isflag boolean. Those two are filled only when the JSON carries keys with the same names.
 * getclazz1 reads one object and getclazz2 reads an array.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavePicResponse implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				imageurl;
	private String				ID;
	private int					select;
	/**
	 * Gson uses the implicit no-argument constructor, so isflag starts false and stays false when
	 * the JSON has no isflag key.
	 */
	private boolean				isflag				= false;

	public static SavePicResponse getclazz1(String result) {
		if (null == result) {
			return null;
		}
		SavePicResponse info = null;
		try {
			info = new Gson().fromJson(result, SavePicResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<SavePicResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<SavePicResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list is returned, not null.
			list = new ArrayList<SavePicResponse>();
			list = gson.fromJson(result, new TypeToken<List<SavePicResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getID() {
		return ID;
	}

	public String getImageurl() {
		return imageurl;
	}

	public int getSelect() {
		return select;
	}

	public boolean isIsflag() {
		return isflag;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setIsflag(boolean isflag) {
		this.isflag = isflag;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	@Override
	public String toString() {
		// Only imageurl is printed; ID, select and isflag are left out of the text.
		return "SavePicResponse{" +
				"imageurl='" + imageurl + '\'' +
				'}';
	}
}
