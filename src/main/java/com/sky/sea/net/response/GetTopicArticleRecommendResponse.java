/*
 * Describes one topic (its id, its title and whether the user follows it) together with the list
 * of ArticleNewPageListResponse entries under it, decoded from JSON. Unlike the parsers in the
 * other response classes shown here, both parsers here use TextUtils.isEmpty, so an empty string
 * is rejected the same way as null, without calling the parser. Any parse exception is printed,
 * and null is returned.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTopicArticleRecommendResponse implements Serializable{

	private String topicId;//	话题id
	private String topicTitle;//	话题标题
	/**
	 * Held as text, so checks must compare string values rather than numbers.
	 */
	private String isAttentiond;//	是否关注该话题
	private List<ArticleNewPageListResponse> articleList;//	对应话题信息
	
	public static GetTopicArticleRecommendResponse getclazz(String t){
		
		// TextUtils.isEmpty is true only for null or length 0, so a whitespace-only string still
		// reaches the parser.
		if(TextUtils.isEmpty(t)){
			return null;
		}
		GetTopicArticleRecommendResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetTopicArticleRecommendResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * Same empty check as the single-object parser; the TypeToken keeps the List element type, and
     * an exception leaves the result null.
     */
    public static List<GetTopicArticleRecommendResponse> getclazz2(String t){
		if(TextUtils.isEmpty(t)){
			return null;
		}
		List<GetTopicArticleRecommendResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetTopicArticleRecommendResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetTopicArticleRecommendResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}
    
	/**
	 * Returns null, not an empty list, when the field was never set, so callers should check
	 * before iterating.
	 */
	public List<ArticleNewPageListResponse> getArticleList() {
		return articleList;
	}
	public String getIsAttentiond() {
		return isAttentiond;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setArticleList(List<ArticleNewPageListResponse> articleList) {
		this.articleList = articleList;
	}
	public void setIsAttentiond(String isAttentiond) {
		this.isAttentiond = isAttentiond;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	
}
