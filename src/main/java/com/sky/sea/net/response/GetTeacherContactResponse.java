/*
 * Carries a teacher's contact details decoded from JSON: user id, ggcode, nickname, QQ number and
 * WeChat id. Two static helpers build either a single object or an array of them through
 * SuspendedCallbackTask. Both return null for a null input and for any exception thrown while
 * parsing. The class is Serializable with a fixed version id.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTeacherContactResponse implements Serializable{

	/**
	 * Kept at 1L so serialized instances stay readable; changing it breaks reading older
	 * serialized data.
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private String ggcode;
	private String nickname;
	private String qq;//qq号
	private String wechat;//微信号

	
	 /**
	  * A null result can mean either that the input was null or that parsing threw; the exception
	  * is printed and not rethrown.
	  */
	 public static GetTeacherContactResponse getclazz(String t){
			
			if(t==null){
				return null;
			}
			GetTeacherContactResponse clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz = gson.fromJson(t, GetTeacherContactResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return clazz;
		}
		
	    /**
	     * TypeToken keeps the List element type at runtime for the array parse. Any failure yields
	     * null, never a partly filled list.
	     */
	    public static List<GetTeacherContactResponse> getclazz2(String t){
			if(t==null){
				return null;
			}
			List<GetTeacherContactResponse> clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz=new ArrayList<GetTeacherContactResponse>();
				clazz=gson.fromJsonByType(t, new TypeToken<List<GetTeacherContactResponse>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				clazz=null;
			}
			return clazz;
		}
    

	public String getQq() {
		return qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	/**
	 * Includes all five fields in declaration order, so the QQ and WeChat values appear in the
	 * text.
	 */
	@Override
	public String toString() {
		return "GetTeacherContactResponse [userid=" + userid + ", ggcode=" + ggcode + ", nickname=" + nickname
				+ ", qq=" + qq + ", wechat=" + wechat + "]";
	}

	public String getUserid() {
		return userid;
	}

	public String getGgcode() {
		return ggcode;
	}

	public String getNickname() {
		return nickname;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setGgcode(String ggcode) {
		this.ggcode = ggcode;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
