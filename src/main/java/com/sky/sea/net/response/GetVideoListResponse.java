/*
 * Maps one entry of a video list reply: Gson fills the String fields straight from JSON keys with
 * the same names. getclazz parses one object and getclazz2 parses an array; each returns null when
 * the input is null or malformed, printing the stack trace in the latter case. Besides the server
 * fields, the class carries three more values, adPosition, isLoadAd and mType, which start at 0,
 * false and 0 and can be changed through their setters. Because they are not transient, Gson also
 * fills them whenever the JSON has keys with exactly those names.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the stream UID is derived from the class shape and
 * changes whenever a member is added or removed.
 */
public class GetVideoListResponse 
						implements Serializable{
	private String videoDuration; //视频长度
	private String videoId; //视频Id
	private String participantsNum; //参与人数
	private String	videoPath; //视频播放链接
	private String	photo; //视频封面
	private String	isOpenChatRoom; //是否已开聊天室
	private String	commentNum; //评论数
	private String	allShare;//分享配置
	private String	title; //标题
	private String	likedNum; //点赞数
	private String	isLiked; //是否点赞过
	private String	createTime; //创建时间
	private int adPosition;
	
	/**
	 * The accessor pair for this boolean is isLoadAd and setLoadAd, following the JavaBeans
	 * pattern that drops the is prefix from the setter name.
	 */
	private boolean isLoadAd;
	/**
	 * Its accessors are getmType and setmType, which keep the lowercase m from the field name.
	 */
	private int mType;
	
	public static GetVideoListResponse getclazz(String result) {
		if (result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			GetVideoListResponse p = dyf.fromJson(result,
					GetVideoListResponse.class);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<GetVideoListResponse> getclazz2(String result) {
		if (result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			List<GetVideoListResponse> p = new ArrayList<GetVideoListResponse>();
			// The anonymous TypeToken subclass keeps List<GetVideoListResponse> at runtime so Gson
			// creates typed elements. If the input is a JSON object instead of an array, fromJson
			// throws and null is returned.
			p = dyf.fromJson(result,
					new TypeToken<List<GetVideoListResponse>>() {
					}.getType());
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public int getAdPosition() {
		return adPosition;
	}

	public String getAllShare() {
		return allShare;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getIsLiked() {
		return isLiked;
	}

	public String getIsOpenChatRoom() {
		return isOpenChatRoom;
	}

	public String getLikedNum() {
		return likedNum;
	}

	/**
	 * 是否加载广告
	 * @return
	 */
	public boolean isLoadAd() {
		return isLoadAd;
	}

	public String getParticipantsNum() {
		return participantsNum;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public String getVideoId() {
		return videoId;
	}

	
	public String getVideoPath() {
		return videoPath;
	}

	
	public int getmType() {
		return mType;
	}

	public void setAdPosition(int adPosition) {
		this.adPosition = adPosition;
	}

	public void setAllShare(String allShare) {
		this.allShare = allShare;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIsLiked(String isLiked) {
		this.isLiked = isLiked;
	}

	public void setIsOpenChatRoom(String isOpenChatRoom) {
		this.isOpenChatRoom = isOpenChatRoom;
	}

	public void setLikedNum(String likedNum) {
		this.likedNum = likedNum;
	}

	/**
	 * 设置是否加载广告
	 * @param isLoadAd
	 */
	public void setLoadAd(boolean isLoadAd) {
		this.isLoadAd = isLoadAd;
	}

	public void setParticipantsNum(String participantsNum) {
		this.participantsNum = participantsNum;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	
	public void setmType(int mType) {
		this.mType = mType;
	}

	
}
