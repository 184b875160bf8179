/*
 * Describes one post of a topic list: getclazz2 turns a JSON array into a list through Gson, the
 * nested image bean holds each picture's address, and callers read the posts through the getters.
 * The like state and lastClickTime have setters, so list items can be changed in place after
 * parsing.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A post (view point) in a topic, with its author, counts and the reader's like. pageTime is the
 * paging cursor; lastClickTime is kept locally to slow down repeated likes.
 */
public class TopicHotDiscussListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<TopicHotDiscussListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the List element type at run time; with a
            // plain List.class, Gson would build maps instead of TopicHotDiscussListResponse
            // items.
            return new Gson().fromJson(json, new TypeToken<List<TopicHotDiscussListResponse>>() {
            }.getType());
        } catch (Exception e) {
            // Null input and unreadable JSON both give null, so callers cannot tell them apart.
            e.printStackTrace();
            return null;
        }
    }

    private String articleId;
    private String type;
    private String title;
    private String summary;
    /**
     * This is null when the JSON has no imageItem key, so a post without pictures can give null
     * rather than an empty list.
     */
    private List<ArticleListImageItemBean> imageItem;
    private String authonName;
    private String authonPhoto;
    private String sex;
    private String createTime;
    private String readNum;
    private String zanNum;
    private String isZan;
    private String commentNum;
    private String topicTitle;
    private String topid;
    private int lastOptType;
    private String pageTime;
    /**
     * This reads 0 after parsing unless the JSON has a key of this name, and it keeps that value
     * until setLastClickTime is called.
     */
    private long lastClickTime;

    public String getArticleId() {
        return articleId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public List<ArticleListImageItemBean> getImageItem() {
        return imageItem;
    }

    public String getAuthonName() {
        return authonName;
    }

    public String getAuthonPhoto() {
        return authonPhoto;
    }

    public String getSex() {
        return sex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopid() {
        return topid;
    }

    public int getLastOptType() {
        return lastOptType;
    }

    public String getPageTime() {
        return pageTime;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    /**
     * A picture of the post.
     */
    public static class ArticleListImageItemBean implements Serializable {
        /**
         * The bean is Serializable as well because each post holds a list of them, and Java
         * serialization of a post would fail on an element that is not serializable.
         */
        private static final long serialVersionUID = 1L;

        private String image;

        public String getImage() {
            return image;
        }
    }
}
