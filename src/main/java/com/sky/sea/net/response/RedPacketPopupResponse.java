/*
 * Represents a red-packet popup record of five string fields read from JSON by Gson: getclazz
 * reads a single object and getclazz2 reads an array. The field names are the JSON keys, so
 * renaming a field stops its value from being filled unless the JSON key changes too.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedPacketPopupResponse implements Serializable {


    private String redpacketid;
    private String rewardtype;
    /**
     * gold and createTime are strings, so callers must convert them before doing arithmetic or
     * date handling. A JSON number for gold is kept as its text; for example, 50 becomes "50".
     */
    private String gold;
    private String createTime;
    private String rewardcontent;

    /**
     * Returns null for null input or when Gson throws; missing keys leave their fields null.
     */
    public static RedPacketPopupResponse getclazz(String result) {
        if (null == result) {
            return null;
        }
        RedPacketPopupResponse info = null;
        try {
            info = new Gson().fromJson(result, RedPacketPopupResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static List<RedPacketPopupResponse> getclazz2(String result) {
        if (null == result) {
            return null;
        }
        List<RedPacketPopupResponse> list = null;
        try {
            Gson gson = new Gson();
            // If fromJson throws, this empty list is returned, so malformed JSON gives an empty
            // list rather than null.
            list = new ArrayList<RedPacketPopupResponse>();
            list = gson.fromJson(result, new TypeToken<List<RedPacketPopupResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGold() {
        return gold;
    }

    public String getRedpacketid() {
        return redpacketid;
    }

    public String getRewardcontent() {
        return rewardcontent;
    }

    public String getRewardtype() {
        return rewardtype;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setRedpacketid(String redpacketid) {
        this.redpacketid = redpacketid;
    }

    public void setRewardcontent(String rewardcontent) {
        this.rewardcontent = rewardcontent;
    }

    public void setRewardtype(String rewardtype) {
        this.rewardtype = rewardtype;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as the word null inside
        // quotes, for example gold='null'.
        return "RedPacketPopupResponse{" +
                "redpacketid='" + redpacketid + '\'' +
                ", rewardtype='" + rewardtype + '\'' +
                ", gold='" + gold + '\'' +
                ", createTime='" + createTime + '\'' +
                ", rewardcontent='" + rewardcontent + '\'' +
                '}';
    }
}
