/*
 * Represents one entry in the trending article list of the topic module: article id, title, author
 * nickname, cover photo, comment and like counts, heat value, friend avatar list and two type
 * flags. All scalar values are strings, so numeric and flag checks need parsing or text
 * comparison. Two static parsers decode a single entry or a JSON array through
 * SuspendedCallbackTask. They return null for null input or any exception.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 辩点模块资讯热文列表接口<br>
 */
public class GetTrendArticleListResponse implements Serializable{
	
	
	private String articleId;//资讯id
	/**
	 * Null when absent, so callers must check before reading sizes or items.
	 */
	private List<String> webFriendPhoto;//	好友头像列表
	/**
	 * Compared as text, for example "1", since the field is a String.
	 */
	private String isThemeArticle;//	是否为主题资讯标识（1:是 0:否）
	/**
	 * The code is kept as a string; this class does no mapping of it, so any value outside the
	 * listed four passes through unchanged.
	 */
	private String jumpType;//	0-资讯文章    1-投票文章   2-单链接文章   3-网页专题链接类型
	private String commentNum;//评论数
	/**
	 * Kept as text, like the counts near it; sorting these strings sorts them by text order, so
	 * "9" sorts after "10".
	 */
	private String hotValue;//热度值
	private String title;//标题
	private String zanNum;//赞数
	private String photo;//图片链接
	private String authorName;//作者昵称
	
	/**
	 * Only a null input is screened; malformed JSON makes the parser throw, and that exception is
	 * printed before null is returned.
	 */
	public static GetTrendArticleListResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetTrendArticleListResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetTrendArticleListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * The TypeToken captures List<GetTrendArticleListResponse> so each array element is built as
     * this class. Any exception turns the result into null.
     */
    public static List<GetTrendArticleListResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetTrendArticleListResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetTrendArticleListResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetTrendArticleListResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}
    
	public String getArticleId() {
		return articleId;
	}
	public String getAuthorName() {
		return authorName;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public String getHotValue() {
		return hotValue;
	}
	public String getIsThemeArticle() {
		return isThemeArticle;
	}
	public String getJumpType() {
		return jumpType;
	}
	public String getPhoto() {
		return photo;
	}
	public String getTitle() {
		return title;
	}
	public List<String> getWebFriendPhoto() {
		return webFriendPhoto;
	}
	public String getZanNum() {
		return zanNum;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public void setHotValue(String hotValue) {
		this.hotValue = hotValue;
	}
	public void setIsThemeArticle(String isThemeArticle) {
		this.isThemeArticle = isThemeArticle;
	}
	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWebFriendPhoto(List<String> webFriendPhoto) {
		this.webFriendPhoto = webFriendPhoto;
	}
	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
	
}
