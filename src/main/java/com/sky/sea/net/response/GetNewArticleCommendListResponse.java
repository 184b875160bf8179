/*
 * Carries one list of article comments, the id and time of the last comment, and two flag strings.
 * It is parsed from JSON by getclazz (an object) or getclazz2 (an array) using a new Gson on each
 * call. Both return null for null input or when Gson throws. lastCommendId and lastCommendTime are
 * kept as plain strings and are never parsed here.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetNewArticleCommendListResponse implements Serializable {
    /**
     * Gson fills these private fields by reflection, so the JSON keys must match the names exactly
     * as spelled, including "Commcnd".
     */
    private String isShowRedHotCommcnd; // 是否热评入账
    private String isShowRedHotReplyCommcnd; // 是否评论入账
    private String lastCommendId;  //最后一条评论id

    private String lastCommendTime;  //最后一条评论时间

    /**
     * Gson builds each element as an ArticleCommentResponse. The field stays null if the JSON has
     * no "list" key, and holds an empty list for [].
     */
    private List<ArticleCommentResponse> list;

    public static GetNewArticleCommendListResponse getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetNewArticleCommendListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<GetNewArticleCommendListResponse> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetNewArticleCommendListResponse> content = new Gson().fromJson(json,new TypeToken<List<GetNewArticleCommendListResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getIsShowRedHotCommcnd() {
        return isShowRedHotCommcnd;
    }

    public String getIsShowRedHotReplyCommcnd() {
        return isShowRedHotReplyCommcnd;
    }

    public String getLastCommendId() {
        return lastCommendId;
    }

    public String getLastCommendTime() {
        return lastCommendTime;
    }

    public List<ArticleCommentResponse> getList() {
        return list;
    }

    public void setIsShowRedHotCommcnd(String isShowRedHotCommcnd) {
        this.isShowRedHotCommcnd = isShowRedHotCommcnd;
    }

    public void setIsShowRedHotReplyCommcnd(String isShowRedHotReplyCommcnd) {
        this.isShowRedHotReplyCommcnd = isShowRedHotReplyCommcnd;
    }

    public void setLastCommendId(String lastCommendId) {
        this.lastCommendId = lastCommendId;
    }

    public void setLastCommendTime(String lastCommendTime) {
        this.lastCommendTime = lastCommendTime;
    }

    public void setList(List<ArticleCommentResponse> list) {
        this.list = list;
    }
}
