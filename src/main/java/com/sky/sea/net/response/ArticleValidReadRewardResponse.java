package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Result of a valid read: the gold given (rewardgold, "-1" for none), whether today's limit is
 * reached, the verification to show, and the state of the read task (readTotalNum, readRemainNum,
 * readRewardgold, readIsShow 1 to show it).
 */
public class ArticleValidReadRewardResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static ArticleValidReadRewardResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ArticleValidReadRewardResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String rewardgold;
    private int isRewardUpperLimit;
    private String showwindowstate;
    private String showcontent;
    private String scrollnum;
    private String scrolllength;
    private int readIsShow;
    private int readTotalNum;
    private int readRemainNum;
    private int readRewardgold;
    private int readFristReward;

    public String getRewardgold() {
        return rewardgold;
    }

    public int getIsRewardUpperLimit() {
        return isRewardUpperLimit;
    }

    public String getShowwindowstate() {
        return showwindowstate;
    }

    public String getShowcontent() {
        return showcontent;
    }

    public String getScrollnum() {
        return scrollnum;
    }

    public String getScrolllength() {
        return scrolllength;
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

    public int getReadFristReward() {
        return readFristReward;
    }
}
