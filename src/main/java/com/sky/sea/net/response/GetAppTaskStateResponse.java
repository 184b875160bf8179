/*
 * Holds task and ad switch settings read from a JSON reply, every value kept as a String that the
 * caller has to interpret or parse. Gson fills the fields by matching JSON keys to field names.
 * Here getclazz reads a JSON array into a list and getclazz2 reads one object, the reverse of the
 * single-then-list order used by the other response classes beside it. Both return null for null
 * input and, after printing the stack trace, for any parse failure.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAppTaskStateResponse implements Serializable {

    /**
     * 金币任务显示开关
     */
    private String taskState;

    /**
     * adcolony广告开关
     */
    private String adcolonyFlag;

    /**
     * adcolony视频广告获取的金币数
     */
    private String adcolonyGold;

    /**
     * 时长达标红点
     */
    private String taskRedPointState;


    /**
     * 广播刷新时间间隔
     */
    private String ttl;

    /**
     * 广播是否看时长
     */
    private String isViewTime;

    public String getAdcolonyFlag() {
        return adcolonyFlag;
    }

    public void setAdcolonyFlag(String adcolonyFlag) {
        this.adcolonyFlag = adcolonyFlag;
    }

    public String getAdcolonyGold() {
        return adcolonyGold;
    }

    public void setAdcolonyGold(String adcolonyGold) {
        this.adcolonyGold = adcolonyGold;
    }

    public String getIsViewTime() {
        return isViewTime;
    }

    public void setIsViewTime(String isViewTime) {
        this.isViewTime = isViewTime;
    }


    /**
     * Expects a top-level JSON array. The TypeToken subclass carries the List element type into
     * Gson at runtime, and a lone JSON object fails and returns null.
     */
    public static List<GetAppTaskStateResponse> getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetAppTaskStateResponse> list = null;
            list = new ArrayList<GetAppTaskStateResponse>();
            list = (List<GetAppTaskStateResponse>) gson.fromJson(json,
                    new TypeToken<List<GetAppTaskStateResponse>>() {
                    }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTaskRedPointState() {
        return taskRedPointState;
    }

    public void setTaskRedPointState(String taskRedPointState) {
        this.taskRedPointState = taskRedPointState;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    /**
     * Expects a single JSON object; an array in this position fails the parse and returns null.
     */
    public static GetAppTaskStateResponse getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetAppTaskStateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    /**
     * Shows taskState only, so logged output leaves out the ad, red-point, ttl and view-time
     * values.
     */
    @Override
    public String toString() {
        return "GetAppTaskStateResponse{" +
                "taskState='" + taskState + '\'' +
                '}';
    }
}
