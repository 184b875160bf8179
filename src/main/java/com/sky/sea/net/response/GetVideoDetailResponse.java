/*
 * Holds the detail fields of one video as parsed from a JSON reply. Gson fills the private fields
 * by reflection, matching each JSON key to a field name exactly, so the setters play no part in
 * parsing. getclazz turns one JSON object into an instance and getclazz2 turns a JSON array into a
 * list. Both return null for null input, and also for any parse exception after printing its stack
 * trace, so callers cannot tell the two cases apart. Every field is a String, including counts,
 * flags and the duration.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and adding
 * or removing a member changes it.
 */
public class GetVideoDetailResponse implements Serializable {
	private String  allShare; //分享配置
	private String	participantsNum; //参与人数
	private String	videoPath;
	private String	videoDuration; //视频时长
	private String	isCollected;  //是否收藏
	private String	isLiked;  //是否点赞
	private String	title; //视频标题
	private String	photo; //视频封面
	private String	createTime; //发布时间
	private String	authorId;   //作者user id
	private String	authorName;
	
	public static GetVideoDetailResponse getclazz(String result) {
		if (result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			GetVideoDetailResponse p = dyf.fromJson(result,
					GetVideoDetailResponse.class);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<GetVideoDetailResponse> getclazz2(String result) {
		if (result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			List<GetVideoDetailResponse> p = new ArrayList<GetVideoDetailResponse>();
			// The anonymous TypeToken subclass carries the generic List element type at runtime,
			// which Gson needs in order to build GetVideoDetailResponse elements rather than plain
			// maps.
			p = dyf.fromJson(result,
					new TypeToken<List<GetVideoDetailResponse>>() {
					}.getType());
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getAllShare() {
		return allShare;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getIsCollected() {
		return isCollected;
	}

	public String getIsLiked() {
		return isLiked;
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

	public String getVideoPath() {
		return videoPath;
	}

	public void setAllShare(String allShare) {
		this.allShare = allShare;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIsCollected(String isCollected) {
		this.isCollected = isCollected;
	}

	public void setIsLiked(String isLiked) {
		this.isLiked = isLiked;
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

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	@Override
	public String toString() {
		// Prints only five of the fields; the author, time, share, like and participant values are
		// left out.
		return "GetVideoDetailResponse [title=" + title + ",videoDuration=" + videoDuration + ",videoPath="
				+ videoPath + ",isCollected=" + isCollected + ", photo=" + photo + "]";
	}

	
}
