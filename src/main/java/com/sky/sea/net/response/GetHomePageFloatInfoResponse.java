package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The task advertised by the home page's floating button, with its reward.
 */
public class GetHomePageFloatInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static GetHomePageFloatInfoResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetHomePageFloatInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String taskTitle;
    private String rewardGold;

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getRewardGold() {
        return rewardGold;
    }
}
