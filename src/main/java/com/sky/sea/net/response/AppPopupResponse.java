/*
 * Holds the data of one popup entry and turns JSON text into one entry or a list of entries. Each
 * static parser builds its own SuspendedCallbackTask, so the parsers share no state and can be
 * called in any order. Each parser returns null for a null input or when parsing throws, after
 * printing the stack trace. Some fields are public and some private, so callers read them either
 * directly or through the getters and setters.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 		弹框接口的数据model
 */
public class AppPopupResponse implements Serializable {
	/**
	 * A fixed serial version keeps instances written by Java serialization readable after
	 * compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns null both when json is null and when parseObject throws, so callers cannot tell the
	 * two cases apart.
	 */
	public static AppPopupResponse getclazz(String json){
		if(json == null) return null;
		AppPopupResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, AppPopupResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<AppPopupResponse> getclazz2(String json){
		if(json == null) return null;
		List<AppPopupResponse> mclass = new ArrayList<AppPopupResponse>();
		try {
			// The anonymous TypeToken subclass carries the full List<AppPopupResponse> type at
			// runtime, which a plain class literal cannot express.
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<AppPopupResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			mclass = null;
		}
		return mclass;
	}

	@Override
	public String toString() {
		// The extra field is not included in this text.
		return "AppPopupResponse{" +
				"popid='" + popid + '\'' +
				", popcontent='" + popcontent + '\'' +
				", proptype='" + proptype + '\'' +
				", popurl='" + popurl + '\'' +
				", poprate=" + poprate +
				", begintime='" + begintime + '\'' +
				", endtime='" + endtime + '\'' +
				'}';
	}

	public String popid;
	private String popcontent;
	public String proptype;
	private String extra;
	public String popurl;
	public int poprate;
	public String begintime;
	public String endtime;

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPopcontent() {
		return popcontent;
	}

	public void setPopcontent(String popcontent) {
		this.popcontent = popcontent;
	}

	public String getPopid() {
		return popid;
	}

	public void setPopid(String popid) {
		this.popid = popid;
	}

	public int getPoprate() {
		return poprate;
	}

	public void setPoprate(int poprate) {
		this.poprate = poprate;
	}

	public String getPopurl() {
		return popurl;
	}

	public void setPopurl(String popurl) {
		this.popurl = popurl;
	}

	public String getProptype() {
		return proptype;
	}

	public void setProptype(String proptype) {
		this.proptype = proptype;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
