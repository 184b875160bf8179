/*
 * Carries the image address returned after a user image upload, and parses it from JSON text as
 * one object or as a list. Both parsers return null for a null input or when parsing throws, and
 * they print the stack trace first.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppUserUploadImgResponse implements Serializable {
	public static AppUserUploadImgResponse getclazz(String json){
		if(json == null) return null;
		AppUserUploadImgResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, AppUserUploadImgResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<AppUserUploadImgResponse> getclazz2(String json){
		if(json == null) return null;
		List<AppUserUploadImgResponse> mclass = new ArrayList<AppUserUploadImgResponse>();
		try {
			// The TypeToken keeps the list's element type available at runtime for the parser.
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<AppUserUploadImgResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			mclass = null;
		}
		return mclass;
	}

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
