/*
 * Holds one article comment parsed from JSON, plus display flags, and can fold a chain of replies
 * into a single head record. The two static helpers parse JSON through SuspendedCallbackTask, one
 * into a single object and one into a list. addLastComment pushes a snapshot of the head's reply
 * fields onto sonList and then copies the new reply's fields into the head. deleteLastComment pops
 * the last snapshot back into the head. Used as a pair, the head shows the most recently added
 * reply and sonList keeps the earlier ones in the order they were pushed.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleCommentResponse implements Serializable {
	public static ArticleCommentResponse getclazz(String json){
		// A null input returns null without calling the parser.
		if(json == null) return null;
		ArticleCommentResponse mclass = null;
		try {
			mclass = new SuspendedCallbackTask().parseObject(json, ArticleCommentResponse.class);
		} catch (Exception e) {
			// Any parse exception is printed and swallowed, so the caller gets null and must check
			// for it.
			e.printStackTrace();
		}
		return mclass;
	}

	public static List<ArticleCommentResponse> getclazz2(String json){
		if(json == null) return null;
		// The empty list is only a placeholder: a successful parse replaces it with the parser's
		// result.
		List<ArticleCommentResponse> mclass = new ArrayList<ArticleCommentResponse>();
		try {
			// The anonymous TypeToken subclass keeps the generic element type, so each element is
			// built as an ArticleCommentResponse.
			mclass = new SuspendedCallbackTask().parseWithType(json, new TypeToken<List<ArticleCommentResponse>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the result becomes null rather than the empty list, so callers cannot
			// tell a bad payload from a null input.
			mclass = null;
		}
		return mclass;
	}

	/**
	 * These sixteen reply fields, together with isShow and sex, are the ones addLastComment and
	 * deleteLastComment move between the head and sonList. commentType, voteId, subjectId,
	 * topicId, topicTitle, lastClickTime and the other boolean flags stay on the head through both
	 * calls.
	 */
	private String articleId;
	private String articleTitle;
	private String isPick;
	private String commentType;
	private String orderNum;
	private String pickNum;
	private String lastCommendId;
	private String replyCommendId;
	private String commendContent;
	private String commendId;
	private String commendUserId;
	private String commendNickName;
	private String commendPic;
	private String commendTime;
	private String isRedBot;
	private long lastClickTime;
	/**
	 * Used as a stack of earlier head states by the two fold methods, and also filled directly by
	 * JSON or setSonList.
	 */
	private List<ArticleCommentResponse> sonList;

	private String voteId;
	private String subjectId;//专题id

	private boolean isShow;//是否显示评论内容
	private boolean isNotShowDelete;//是否不显示删除按钮
	private String topicId;//话题id
	private boolean isNotShowBottomLine;//是否不显示子评论底线

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	private String topicTitle;//话题标题

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	private String sex;//性别

	public boolean isShowKeyboard() {
		return isShowKeyboard;
	}

	public void setShowKeyboard(boolean showKeyboard) {
		isShowKeyboard = showKeyboard;
	}

	private boolean isShowKeyboard;

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}


	public String getPickNum() {
		return pickNum;
	}

	public void setPickNum(String pickNum) {
		this.pickNum = pickNum;
	}



	public void setLastClickTime(long lastClickTime) {
		this.lastClickTime = lastClickTime;
	}

	public long getLastClickTime() {
		return lastClickTime;
	}

	public String getIsRedBot() {
		return isRedBot;
	}

	public void setIsRedBot(String isRedBot) {
		this.isRedBot = isRedBot;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getIsPick() {
		return isPick;
	}

	public void setIsPick(String isPick) {
		this.isPick = isPick;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getLastCommendId() {
		return lastCommendId;
	}

	public void setLastCommendId(String lastCommendId) {
		this.lastCommendId = lastCommendId;
	}

	public String getReplyCommendId() {
		return replyCommendId;
	}

	public void setReplyCommendId(String replyCommendId) {
		this.replyCommendId = replyCommendId;
	}

	public String getCommendContent() {
		return commendContent;
	}

	public void setCommendContent(String commendContent) {
		this.commendContent = commendContent;
	}

	public String getCommendId() {
		return commendId;
	}

	public void setCommendId(String commendId) {
		this.commendId = commendId;
	}

	public String getCommendUserId() {
		return commendUserId;
	}

	public void setCommendUserId(String commendUserId) {
		this.commendUserId = commendUserId;
	}

	public String getCommendNickName() {
		return commendNickName;
	}

	public void setCommendNickName(String commendNickName) {
		this.commendNickName = commendNickName;
	}

	public String getCommendPic() {
		return commendPic;
	}

	public void setCommendPic(String commendPic) {
		this.commendPic = commendPic;
	}

	public String getCommendTime() {
		return commendTime;
	}

	public void setCommendTime(String commendTime) {
		this.commendTime = commendTime;
	}

	public List<ArticleCommentResponse> getSonList() {
		return sonList;
	}

	public void setSonList(List<ArticleCommentResponse> sonList) {
		this.sonList = sonList;
	}

	/**
	 * 添加子评论
	 */
	public void addLastComment(ArticleCommentResponse response) {
		// The list is created on first use, so a parsed object without children can still take
		// replies.
		if (sonList == null) {
			sonList = new ArrayList<ArticleCommentResponse>();
		}
		// A fresh object is filled rather than adding this, so later changes to the head do not
		// alter the stored snapshot.
		ArticleCommentResponse mapResponse = new ArticleCommentResponse();
		mapResponse.setLastCommendId(this.getLastCommendId());
		mapResponse.setCommendId(this.getCommendId());
		mapResponse.setCommendTime(this.getCommendTime());
		mapResponse.setCommendNickName(this.getCommendNickName());
		mapResponse.setCommendPic(this.getCommendPic());
		mapResponse.setPickNum(this.getPickNum());
		mapResponse.setCommendUserId(this.getCommendUserId());
		mapResponse.setReplyCommendId(this.getReplyCommendId());
		mapResponse.setIsPick(this.getIsPick());
		mapResponse.setArticleId(this.getArticleId());
		mapResponse.setCommendContent(this.getCommendContent());
		mapResponse.setArticleTitle(this.getArticleTitle());
		mapResponse.setOrderNum(this.getOrderNum());
		mapResponse.setIsRedBot(this.getIsRedBot());
		mapResponse.setShow(this.isShow());
		mapResponse.setSex(this.getSex());
		// The snapshot must be stored before the head is overwritten below, or the previous
		// reply's values would be lost. For example, with head A and an empty list, adding B gives
		// list [A] and head B. Adding C then gives list [A, B] and head C.
		sonList.add(mapResponse);

		this.setLastCommendId(response.getLastCommendId());
		this.setCommendId(response.getCommendId());
		this.setCommendTime(response.getCommendTime());
		this.setCommendNickName(response.getCommendNickName());
		this.setCommendPic(response.getCommendPic());
		this.setPickNum(response.getPickNum());
		this.setCommendUserId(response.getCommendUserId());
		this.setReplyCommendId(response.getReplyCommendId());
		this.setIsPick(response.getIsPick());
		this.setArticleId(response.getArticleId());
		this.setCommendContent(response.getCommendContent());
		this.setArticleTitle(response.getArticleTitle());
		this.setOrderNum(response.getOrderNum());
		this.setIsRedBot(response.getIsRedBot());
		// mapResponse was filled from this a few lines up, so the head keeps its own isShow value
		// here; the flag on response is not copied.
		this.setShow(mapResponse.isShow());
		this.setSex(response.getSex());

	}

	public void deleteLastComment() {
		// With a null or empty sonList nothing changes, so calling this more times than
		// addLastComment leaves the head as it is.
		if ((sonList != null ) && (sonList.size() > 0)) {
			// The last element is the most recent snapshot, which undoes the latest
			// addLastComment. Continuing the example, list [A, B] with head C becomes list [A]
			// with head B.
			ArticleCommentResponse response = sonList.get(sonList.size() - 1);
			this.setLastCommendId(response.getLastCommendId());
			this.setCommendId(response.getCommendId());
			this.setCommendTime(response.getCommendTime());
			this.setCommendNickName(response.getCommendNickName());
			this.setCommendPic(response.getCommendPic());
			this.setPickNum(response.getPickNum());
			this.setCommendUserId(response.getCommendUserId());
			this.setReplyCommendId(response.getReplyCommendId());
			this.setIsPick(response.getIsPick());
			this.setArticleId(response.getArticleId());
			this.setCommendContent(response.getCommendContent());
			this.setArticleTitle(response.getArticleTitle());
			this.setOrderNum(response.getOrderNum());
			this.setIsRedBot(response.getIsRedBot());
			// Unlike addLastComment, this restores the snapshot's own isShow value.
			this.setShow(response.isShow());
			this.setSex(response.getSex());
			// The snapshot is removed only after its fields have been copied into the head.
			sonList.remove(sonList.size()-1);
		}
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	public boolean isNotShowDelete() {
		return isNotShowDelete;
	}

	public void setNotShowDelete(boolean notShowDelete) {
		isNotShowDelete = notShowDelete;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public boolean isNotShowBottomLine() {
		return isNotShowBottomLine;
	}

	public void setNotShowBottomLine(boolean notShowBottomLine) {
		isNotShowBottomLine = notShowBottomLine;
	}

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}


}
