/*
 * Wraps one page of hot-discussion entries together with the page time that goes with that page,
 * decoded from JSON. The static parsers at the end of the class build one instance or an array
 * through SuspendedCallbackTask. Both return null when the input is null or when parsing throws.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题列表
 */
public class GetTopicHotDiscussListResponse implements Serializable{
	/**
	 *页码时间
	 * */
	private String pageTime;
	/**
	 * 文章列表
	 * */
	private List<TopicHotDiscussListResponse> articleList;
	public String getPageTime() {
		return pageTime;
	}
	public void setPageTime(String pageTime) {
		this.pageTime = pageTime;
	}
	/**
	 * Null when the response carried no list; an empty page and a missing one look different to
	 * callers.
	 */
	public List<TopicHotDiscussListResponse> getArticleList() {
		return articleList;
	}
	public void setArticleList(List<TopicHotDiscussListResponse> articleList) {
		this.articleList = articleList;
	}
	
	
	
	
	/**
	 * Only null is screened; an empty string goes on to the parser, and any exception it throws
	 * ends in a null return.
	 */
	public static GetTopicHotDiscussListResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetTopicHotDiscussListResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetTopicHotDiscussListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * The TypeToken subclass fixes the List element type for the array parse; on failure the
     * method returns null.
     */
    public static List<GetTopicHotDiscussListResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetTopicHotDiscussListResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetTopicHotDiscussListResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetTopicHotDiscussListResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}
    
}
