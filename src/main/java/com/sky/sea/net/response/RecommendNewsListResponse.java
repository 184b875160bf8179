/*
 * Models a recommended news item as eight string fields, which Gson fills from JSON keys spelled
 * exactly like the field names. getclazz parses one JSON object and getclazz2 parses a JSON array
 * into a list. Both catch every exception, print its stack trace and return whatever they hold at
 * that point, so callers must check the result rather than catch errors.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendNewsListResponse implements Serializable {

	private String articleId;
	private String articleTitle;
	private String commentContent;
	/**
	 * isThemeArticle and jumpType are strings, so Gson turns a JSON number or boolean sent for
	 * them into its text; for example, true becomes "true" and 1 becomes "1".
	 */
	private String isThemeArticle;
	private String jumpType;
	private String nickName;
	private String photo;
	private String title;

	/**
	 * Yields null for null input or when Gson throws. Keys absent from the JSON leave their fields
	 * null.
	 */
	public static RecommendNewsListResponse getclazz(String result) {
		if (null == result) {
			return null;
		}
		RecommendNewsListResponse info = null;
		try {
			info = new Gson().fromJson(result, RecommendNewsListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public static List<RecommendNewsListResponse> getclazz2(String result) {
		if (null == result) {
			return null;
		}
		List<RecommendNewsListResponse> list = null;
		try {
			Gson gson = new Gson();
			// If fromJson throws, this empty list stays in place and is returned. A malformed
			// array therefore gives an empty list, while null input gives null.
			list = new ArrayList<RecommendNewsListResponse>();
			list = gson.fromJson(result, new TypeToken<List<RecommendNewsListResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getIsThemeArticle() {
		return isThemeArticle;
	}

	public String getJumpType() {
		return jumpType;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTitle() {
		return title;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setIsThemeArticle(String isThemeArticle) {
		this.isThemeArticle = isThemeArticle;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
