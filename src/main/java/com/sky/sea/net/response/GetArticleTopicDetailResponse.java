/*
 * Describes one topic, its reading plan counters and a set of threshold and switch values, all
 * parsed from JSON by Gson. Gson fills each private field from the JSON key with the same name, so
 * keys such as "timesthresold" and "isAttentiond" must match the field spelling. Most values are
 * kept as strings even when they hold counts or flags, while the four reading plan fields are
 * ints. The two parse methods return null for a null string or for any Gson failure, and they
 * print the stack trace of that failure.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetArticleTopicDetailResponse implements Serializable {

    /**
     * 话题ID
     */
    private String topicId;

    /**
     * 话题图片URL
     */
    private String topicImage;

    /**
     * 话题标题
     */
    private String topicTitle;

    /**
     * 话题简介
     */
    private String topicIntro;

    /**
     * 话题是否被关注
     */
    private String isAttentiond;

    /**
     * 评论数
     */
    private String commentNum;

    /**
     * 话题图片宽度
     */
    private String topicImageWidth;

    /**
     * 话题图片高度
     */
    private String topicImageHeight;


    /**
     * 是否允许观点文发帖
     */
    private String isAllowViewpoint;

    /**
     * Like the other String counts here, a JSON number under this key is stored as its text, so 12
     * arrives as "12" and callers must parse it themselves.
     */
    private String readNum;

    /**
     * 用户每日阅读计划显示开关
     */
    private int readIsShow;

    /**
     * 今天阅读文章总数
     */
    private int readTotalNum;

    /**
     * 今天未阅读的文章数
     */
    private int readRemainNum;

    /**
     * 每篇文章阅读的金币数
     */
    private int readRewardgold;

    //用户每日阅读计划达标后发放奖励开关
    private String rewardgold;

    //用户转盘是否开启
    private String turnprogress;

    //时长阈值
    private String timesthresold;

    //滑动规则阈值
    private String slidethresold;

    //次数阈值
    private String secondthresold;

    //话题圈状态
    private String topicCircleState;

    //默认加入用户个数
    private String joinUserNum;

    /**
     * Parses one JSON object. A missing int key leaves that field 0 and a missing String key
     * leaves it null, so {"topicId":"9"} yields getTopicId() "9", getReadIsShow() 0 and
     * getReadNum() null.
     */
    public static GetArticleTopicDetailResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetArticleTopicDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array of topic details. The anonymous TypeToken subclass keeps the
     * element type past erasure. Returns null on failure.
     */
    public static List<GetArticleTopicDetailResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetArticleTopicDetailResponse> knowledgeTemplateList = new ArrayList<GetArticleTopicDetailResponse>();
            // Expects the JSON to begin with an array. An object at the top level makes Gson
            // throw, and the caller then gets null.
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetArticleTopicDetailResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicIntro() {
        return topicIntro;
    }

    public void setTopicIntro(String topicIntro) {
        this.topicIntro = topicIntro;
    }

    public String getIsAttentiond() {
        return isAttentiond;
    }

    public void setIsAttentiond(String isAttentiond) {
        this.isAttentiond = isAttentiond;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTopicImageWidth() {
        return topicImageWidth;
    }

    public void setTopicImageWidth(String topicImageWidth) {
        this.topicImageWidth = topicImageWidth;
    }

    public String getTopicImageHeight() {
        return topicImageHeight;
    }

    public void setTopicImageHeight(String topicImageHeight) {
        this.topicImageHeight = topicImageHeight;
    }

    public String getIsAllowViewpoint() {
        return isAllowViewpoint;
    }

    public void setIsAllowViewpoint(String isAllowViewpoint) {
        this.isAllowViewpoint = isAllowViewpoint;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    /**
     * Gives 0 both when the key is absent and when the server sends 0, so an absent key cannot be
     * told from an explicit 0.
     */
    public int getReadIsShow() {
        return readIsShow;
    }

    public void setReadIsShow(int readIsShow) {
        this.readIsShow = readIsShow;
    }

    /**
     * A String value kept apart from the int readRewardgold, and passed through as sent.
     */
    public String getRewardgold() {
        return rewardgold;
    }

    public void setRewardgold(String rewardgold) {
        this.rewardgold = rewardgold;
    }

    public String getTopicCircleState() {
        return topicCircleState;
    }

    public void setTopicCircleState(String topicCircleState) {
        this.topicCircleState = topicCircleState;
    }

    public String getJoinUserNum() {
        return joinUserNum;
    }

    public void setJoinUserNum(String joinUserNum) {
        this.joinUserNum = joinUserNum;
    }

    /**
     * This is an int field, so a JSON number too large for int, or a fraction such as 2.5, makes
     * Gson throw during parsing, and getclazz then returns null for the whole response.
     */
    public int getReadTotalNum() {
        return readTotalNum;
    }

    public void setReadTotalNum(int readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    public int getReadRemainNum() {
        return readRemainNum;
    }

    public void setReadRemainNum(int readRemainNum) {
        this.readRemainNum = readRemainNum;
    }

    /**
     * Read from the key "readRewardgold", which is a different key and field from the String
     * rewardgold.
     */
    public int getReadRewardgold() {
        return readRewardgold;
    }

    public void setReadRewardgold(int readRewardgold) {
        this.readRewardgold = readRewardgold;
    }

    /**
     * The three thresholds are strings, so a JSON number such as 30 is kept as "30" and must be
     * parsed before any comparison.
     */
    public String getTimesthresold() {
        return timesthresold;
    }

    public void setTimesthresold(String timesthresold) {
        this.timesthresold = timesthresold;
    }

    public String getSlidethresold() {
        return slidethresold;
    }

    public void setSlidethresold(String slidethresold) {
        this.slidethresold = slidethresold;
    }

    public String getSecondthresold() {
        return secondthresold;
    }

    public void setSecondthresold(String secondthresold) {
        this.secondthresold = secondthresold;
    }

    /**
     * These accessors sit last, but the field they read is declared right after rewardgold. Field
     * order has no effect on how Gson matches keys.
     */
    public String getTurnprogress() {
        return turnprogress;
    }

    public void setTurnprogress(String turnprogress) {
        this.turnprogress = turnprogress;
    }

}
