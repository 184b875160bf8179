/*
 * Holds four integer reading-task counters (reward gold, total article count, show flag and
 * remaining count) and converts them to and from JSON with Gson. getclazz parses a JSON string
 * into an instance, and getJsonString writes the current fields back out. Because every field is a
 * primitive int, a key missing from the JSON leaves that field at 0.
 */
package com.sky.sea.net.response;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.io.Serializable;

public class ReadTaskRecordResponse implements Serializable {


    /**
     * 阅读奖励金币
     */
    private int readRewardgold;

    /**
     * 可阅读文章总数
     */
    private int readTotalNum;

    /**
     * 是否显示阅读任务
     */
    private int readIsShow;

    /**
     * 可读取的任务数
     */
    private int readRemainNum;



    /**
     * Copies the four values as given, with no range checks, so negative counts are kept.
     */
    public ReadTaskRecordResponse(int readRewardgold, int readTotalNum, int readIsShow, int readRemainNum) {
        this.readRewardgold = readRewardgold;
        this.readTotalNum = readTotalNum;
        this.readIsShow = readIsShow;
        this.readRemainNum = readRemainNum;
    }

    /**
     * Returns null both for null input and when parsing throws, so callers cannot tell those cases
     * apart.
     */
    public static ReadTaskRecordResponse getclazz(String result) {
        if (null == result) {
            return null;
        }
        ReadTaskRecordResponse info = null;
        try {
            // Gson matches JSON keys to field names exactly, e.g. "readRewardgold" with a
            // lowercase g.
            info = new Gson().fromJson(result, ReadTaskRecordResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Each call builds a fresh factory and calls serializeNulls() on it before create(), so no factory state
     * carries over between calls.
     */
    public String getJsonString() {
        GsonBuilder factory = new GsonBuilder();
        factory.serializeNulls();
        return factory.create().toJson(this);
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
}
