package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A message to the reader: its text, whether it was read ("0" unread), and where tapping it goes
 * (jumpto, jumpurl, extra).
 */
public class MessageListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<MessageListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<MessageListResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String messageid;
    private String title;
    private String content;
    private String photo;
    private String createtime;
    private String isread;
    private String jumpto;
    private String jumpurl;
    private String extra;

    public String getMessageid() {
        return messageid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    public String getJumpurl() {
        return jumpurl;
    }

    public String getExtra() {
        return extra;
    }
}
