/*
 * Carries one flag telling whether to show the icon for collecting pending gold, decoded from
 * JSON. Two static parsers build one instance or an array through SuspendedCallbackTask, and
 * return null on null input or any exception.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户是否有待收金币弹框提醒
 */
public class GetUserIsRewardWaitReceiveResponse implements Serializable{
	
	/**
	 * Compare as text ("1" or "0"); a response without the field leaves it null, which matches
	 * neither value.
	 */
	private String isShowImg;//是否显示领取图标（1：显示 0:不显示）

	public String getIsShowImg() {
		return isShowImg;
	}

	public void setIsShowImg(String isShowImg) {
		this.isShowImg = isShowImg;
	}
	
	

	/**
	 * An empty string is not screened, only null; parse errors are printed and give null.
	 */
	public static GetUserIsRewardWaitReceiveResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetUserIsRewardWaitReceiveResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetUserIsRewardWaitReceiveResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * The TypeToken keeps the List element type; any exception resets the result to null.
     */
    public static List<GetUserIsRewardWaitReceiveResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetUserIsRewardWaitReceiveResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetUserIsRewardWaitReceiveResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetUserIsRewardWaitReceiveResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}
}
