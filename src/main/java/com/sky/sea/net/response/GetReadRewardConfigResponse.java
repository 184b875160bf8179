/*
 * Holds integer settings for a reading reward, parsed from JSON by getclazz (an object) or
 * getclazz2 (an array) with a new Gson on each call. Keys missing from the JSON leave their fields
 * at 0, because the implicit constructor runs and Gson writes only the keys it finds. A value that
 * can't be read as an int fails the whole parse; the method then prints the exception and returns
 * null.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetReadRewardConfigResponse  implements Serializable{

    /**
     * Example: {"readRemainNum":3,"readTotalNum":5} gives readRemainNum 3, readTotalNum 5 and 0
     * for the other eight fields. A JSON null for one of these primitives is skipped, which also
     * leaves 0.
     */
    private int turnprogress;
    private int circleState;
    private int readIsShow;
    private int readRewardgold;
    private int readRemainNum;
    private int readTotalNum;

    private int slidethresold;
    private int timesthresold;
    private int secondthresold;
    private int rewardgold;

    /**
     * A value outside the int range, such as 3000000000, or a fraction such as 1.5, raises a
     * syntax exception inside fromJson, so the caller gets null rather than a partly filled
     * object.
     */
    public static GetReadRewardConfigResponse getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetReadRewardConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<GetReadRewardConfigResponse> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetReadRewardConfigResponse> content = new Gson().fromJson(json,new TypeToken<List<GetReadRewardConfigResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCircleState() {
        return circleState;
    }

    public int getReadIsShow() {
        return readIsShow;
    }

    public int getReadRemainNum() {
        return readRemainNum;
    }

    public int getReadRewardgold() {
        return readRewardgold;
    }

    public int getReadTotalNum() {
        return readTotalNum;
    }

    public int getRewardgold() {
        return rewardgold;
    }

    public int getSecondthresold() {
        return secondthresold;
    }

    public int getSlidethresold() {
        return slidethresold;
    }

    public int getTimesthresold() {
        return timesthresold;
    }

    public int getTurnprogress() {
        return turnprogress;
    }

    public void setCircleState(int circleState) {
        this.circleState = circleState;
    }

    public void setReadIsShow(int readIsShow) {
        this.readIsShow = readIsShow;
    }

    public void setReadRemainNum(int readRemainNum) {
        this.readRemainNum = readRemainNum;
    }

    public void setReadRewardgold(int readRewardgold) {
        this.readRewardgold = readRewardgold;
    }

    public void setReadTotalNum(int readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    public void setRewardgold(int rewardgold) {
        this.rewardgold = rewardgold;
    }

    public void setSecondthresold(int secondthresold) {
        this.secondthresold = secondthresold;
    }

    public void setSlidethresold(int slidethresold) {
        this.slidethresold = slidethresold;
    }

    public void setTimesthresold(int timesthresold) {
        this.timesthresold = timesthresold;
    }

    public void setTurnprogress(int turnprogress) {
        this.turnprogress = turnprogress;
    }
}
