package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A notice: its text, whether it was read ("0" unread), and where tapping it goes (jumpto with
 * enterurl or showurl, and extra).
 */
public class NoticePageListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<NoticePageListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<NoticePageListResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String articleid;
    private String title;
    private String summary;
    private String photo;
    private String createtime;
    private String isread;
    private String jumpto;
    private String enterurl;
    private String showurl;
    private String extra;

    public String getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getJumpto() {
        return jumpto;
    }

    public String getEnterurl() {
        return enterurl;
    }

    public String getShowurl() {
        return showurl;
    }

    public String getExtra() {
        return extra;
    }
}
