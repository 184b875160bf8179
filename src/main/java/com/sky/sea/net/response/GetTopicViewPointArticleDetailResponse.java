/*
 * Holds the detail of one viewpoint article under a topic: the author's id, nickname, photo and
 * sex, the article text and images, read and like counts, and the comment-block state with its
 * timing. Values are decoded from JSON by two static parsers through SuspendedCallbackTask, which
 * return null on null input or any exception. Flags and counts are mostly strings. isDelete is an
 * int, and the two time fields are longs, so those default to 0 when not set.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTopicViewPointArticleDetailResponse implements Serializable{

	/**
	 * A string, so callers compare it as text ("1" or "0"), not as a number.
	 */
	private String isZan;//	当前用户是否赞    1-已赞   0-未赞
	private String userPhoto;//	用户头像
	private String complainUrl;//	帮助中心链接
	/**
	 * A primitive int, so a value that was never set reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int isDelete;//是否删除
	private String topicTitle;//	话题标题
	private String createTime;//	创建时间
	private String sex;//	性别    0-未知   1-男   2-女
	private String topicId;//	话题id
	/**
	 * The count is kept as text; arithmetic needs a parse first, and that parse throws on
	 * non-numeric text.
	 */
	private String readNum;//	阅读数
	private String userId;//	用户id
	private String articleId;//	文章id
	private String zanNum;//	点赞数
	/**
	 * Null rather than empty when the field was never set.
	 */
	private List<String> imageItem ;//	图片链接
	private String summary;//	文章简介
	private String nickName;//	用户昵称
	/**
	 * Three string states; code that checks only "0" treats both "1" and "2" as "not allowed".
	 */
	private String commentForbidden;//	评论屏蔽    0-允许   1-屏蔽  2-禁言
	/**
	 * A primitive long, so it stays 0 when never set; its unit is not fixed anywhere in this
	 * class.
	 */
	private long commentForbiddenTime;//	解除评论屏蔽倒计时
	/**
	 * Also a primitive long defaulting to 0; the accessor names keep the same spelling, getNoWTime
	 * and setNoWTime.
	 */
	private long noWTime;//	当前时间
	
	
	/**
	 * Null input or any parse exception gives null; the exception is only printed.
	 */
	public static GetTopicViewPointArticleDetailResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetTopicViewPointArticleDetailResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetTopicViewPointArticleDetailResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
    /**
     * Parses an array using a TypeToken that keeps the element type; any failure returns null
     * instead of a list.
     */
    public static List<GetTopicViewPointArticleDetailResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetTopicViewPointArticleDetailResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetTopicViewPointArticleDetailResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetTopicViewPointArticleDetailResponse>>() {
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
	public String getCommentForbidden() {
		return commentForbidden;
	}
	public long getCommentForbiddenTime() {
		return commentForbiddenTime;
	}
	public String getComplainUrl() {
		return complainUrl;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<String> getImageItem() {
		return imageItem;
	}
	/**
	 * Returns the raw int, with no mapping to a boolean; callers decide which values mean deleted.
	 */
	public int getIsDelete() {
		return isDelete;
	}
	public String getIsZan() {
		return isZan;
	}
	public String getNickName() {
		return nickName;
	}
	public long getNoWTime() {
		return noWTime;
	}
	public String getReadNum() {
		return readNum;
	}
	public String getSex() {
		return sex;
	}
	public String getSummary() {
		return summary;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public String getZanNum() {
		return zanNum;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public void setCommentForbidden(String commentForbidden) {
		this.commentForbidden = commentForbidden;
	}
	public void setCommentForbiddenTime(long commentForbiddenTime) {
		this.commentForbiddenTime = commentForbiddenTime;
	}
	public void setComplainUrl(String complainUrl) {
		this.complainUrl = complainUrl;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setImageItem(List<String> imageItem) {
		this.imageItem = imageItem;
	}
	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}
	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setNoWTime(long noWTime) {
		this.noWTime = noWTime;
	}
	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
	
	
	
}
