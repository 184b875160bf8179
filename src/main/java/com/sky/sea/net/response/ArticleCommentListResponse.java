/*
 * Holds one main comment from an article's comment list, with its id, author, time, like count,
 * content and like state. It parses this from JSON text as one comment or as a list. Each parser
 * returns null for a null input or when parsing throws, after printing the stack trace. A failed
 * list parse gives null rather than an empty list.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:文章评论列表
 */
public class ArticleCommentListResponse implements Serializable {
	/**
	 * A null input and a failed parse both give null.
	 */
	public static ArticleCommentListResponse getclazz(String json){
		if(json == null) return null;
		ArticleCommentListResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, ArticleCommentListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<ArticleCommentListResponse> getclazz2(String json){
		if(json == null) return null;
		List<ArticleCommentListResponse> mclass = new ArrayList<ArticleCommentListResponse>();
		try {
			// The anonymous TypeToken keeps the List<ArticleCommentListResponse> element type at
			// runtime, so the parser builds typed entries.
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<ArticleCommentListResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			mclass = null;
		}
		return mclass;
	}

	/**
	 * 主评论id
	 */
	private String commentid;
	/**
	 * 主评论用户昵称
	 */
	private String nickname;
	/**
	 * 主评论用户头像
	 */
	private String photo;
	/**
	 * 主评论时间
	 */
	private String createtime;
	/**
	 * 主评论点赞数
	 */
	private String zannumber;
	/**
	 * 主评论内容
	 */
	private String content;

	/**
	 * 主评论用户ID
	 */
	private String userid;

	/**
	 * 主评论是否点过赞
	 */
	private String iszan;

	public String getCommentid() {
		return commentid;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getIszan() {
		return iszan;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * The like count is returned as the string received, not as a number.
	 */
	public String getZannumber() {
		return zannumber;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setIszan(String iszan) {
		this.iszan = iszan;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setZannumber(String zannumber) {
		this.zannumber = zannumber;
	}

	@Override
	public String toString() {
		// The user id is left out of this text. Every other field is printed in quotes, so a null
		// field shows as 'null'.
		return "ArticleCommentListResponse" +
				"{" +
				"commentid='" + commentid + '\'' +
				", nickname='" + nickname + '\'' +
				", photo='" + photo + '\'' +
				", createtime='" + createtime + '\'' +
				", zannumber='" + zannumber + '\'' +
				", content='" + content + '\'' +
				", iszan='" + iszan + '\'' +
				'}';
	}
}
