/*
 * Holds one article-detail reply: getclazz turns the server's JSON into an instance through Gson,
 * which fills each private field whose name matches a JSON key, and callers then read it through
 * the getters. A few setters let the reader's like, favourite and recommend state, the recommend
 * times and the receipt time be changed on the parsed object; every other field is set only by
 * parsing.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An article's detail page: its pages (url, showurl), the reader's like/favourite/recommend state,
 * the comment ban (commentForbidden "1" timed, "2" permanent; commentForbiddenTime in seconds from
 * noWTime, stamped by the app), the read reward and the reading thresholds.
 */
public class ArticlePageDetailResponse implements Serializable {
    /**
     * Gson skips static fields, so this value is never read from or written to JSON; it only keeps
     * Java serialization from rejecting a stored copy after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static ArticlePageDetailResponse getclazz(String json) {
        // Null input is turned away here, but the caller still has to check the result for null,
        // because a parse failure also returns null.
        if (json == null) {
            return null;
        }
        try {
            // A new Gson is built on each call; nothing is kept between parses.
            return new Gson().fromJson(json, ArticlePageDetailResponse.class);
        } catch (Exception e) {
            // Any failure discards the whole object rather than one field, including a single key
            // whose value cannot fit its field, such as text like "abc" for the int isrecommend.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Field names are the JSON keys, so renaming a field leaves it unfilled after parsing; a key
     * missing from the JSON leaves a String field null and a number field 0.
     */
    private String url;
    private String showurl;
    private String title;
    private String author;
    private String publishtime;
    private String zanNum;
    private String isZan;
    private String isfavorites;
    /**
     * isrecommend is an int while isZan and isfavorites are Strings, so checks on them need == for
     * this one and equals for the others.
     */
    private int isrecommend;
    private String recommendid;
    private String lastrecommendtime;
    private String recommendlimittime;
    private String systemtime;
    private String commendNum;
    private String commentForbidden;
    /**
     * Both are longs, so a value too large for an int still parses; a missing key reads as 0.
     */
    private long commentForbiddenTime;
    private long noWTime;
    private String commentCircleState;
    private String clickgold;
    private String clickgoldStr;
    private String isThemeArticle;
    private String appArticleEnable;
    private int jumpToOriginLink;
    private String complainurl;
    private String rewardgold;
    private int readIsShow;
    private int readTotalNum;
    private int readRemainNum;
    private int readRewardgold;
    private String turnprogress;
    private String slidethresold;
    private String timesthresold;
    private String secondthresold;

    public String getUrl() {
        return url;
    }

    public String getShowurl() {
        return showurl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getZanNum() {
        return zanNum;
    }

    /**
     * The like count is text, so changing it locally means parsing and re-formatting it, for
     * example "12" to "13"; a null or non-numeric value is the caller's to handle.
     */
    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getIsfavorites() {
        return isfavorites;
    }

    public void setIsfavorites(String isfavorites) {
        this.isfavorites = isfavorites;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getRecommendid() {
        return recommendid;
    }

    public void setRecommendid(String recommendid) {
        this.recommendid = recommendid;
    }

    public String getLastrecommendtime() {
        return lastrecommendtime;
    }

    public void setLastrecommendtime(String lastrecommendtime) {
        this.lastrecommendtime = lastrecommendtime;
    }

    public String getRecommendlimittime() {
        return recommendlimittime;
    }

    public void setRecommendlimittime(String recommendlimittime) {
        this.recommendlimittime = recommendlimittime;
    }

    public String getSystemtime() {
        return systemtime;
    }

    public void setSystemtime(String systemtime) {
        this.systemtime = systemtime;
    }

    public String getCommendNum() {
        return commendNum;
    }

    public String getCommentForbidden() {
        return commentForbidden;
    }

    public long getCommentForbiddenTime() {
        return commentForbiddenTime;
    }

    public long getNoWTime() {
        return noWTime;
    }

    /**
     * This is the only setter among the ban fields, so the receipt time can be stamped after
     * getclazz returns while commentForbidden and commentForbiddenTime stay as parsed.
     */
    public void setNoWTime(long noWTime) {
        this.noWTime = noWTime;
    }

    public String getCommentCircleState() {
        return commentCircleState;
    }

    public String getClickgold() {
        return clickgold;
    }

    public String getClickgoldStr() {
        return clickgoldStr;
    }

    public String getIsThemeArticle() {
        return isThemeArticle;
    }

    public String getAppArticleEnable() {
        return appArticleEnable;
    }

    public int getJumpToOriginLink() {
        return jumpToOriginLink;
    }

    public String getComplainurl() {
        return complainurl;
    }

    public String getRewardgold() {
        return rewardgold;
    }

    public int getReadIsShow() {
        return readIsShow;
    }

    public int getReadTotalNum() {
        return readTotalNum;
    }

    public int getReadRemainNum() {
        return readRemainNum;
    }

    public int getReadRewardgold() {
        return readRewardgold;
    }

    public String getTurnprogress() {
        return turnprogress;
    }

    public String getSlidethresold() {
        return slidethresold;
    }

    public String getTimesthresold() {
        return timesthresold;
    }

    public String getSecondthresold() {
        return secondthresold;
    }
}
