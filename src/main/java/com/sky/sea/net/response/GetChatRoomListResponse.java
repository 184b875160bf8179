/*
 * Models one chat room message with its sender's id, nickname and avatar plus time fields, parsed
 * from JSON by Gson. Gson reads each private field from the JSON key of the same name, so the type
 * comes from the key "mType" whatever the accessors are called. Messages come one at a time from
 * getclazz, or as a list from a top-level array through getclazz2. Both return null when the
 * string is null or Gson fails, and they print the failure's stack trace.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetChatRoomListResponse implements Serializable {

    /**
     * 消息ID
     */
    private String messageId;

    /**
     * 消息内容
     */
    private String messageContent;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户头像
     */
    private String photo;

    /**
     * 时间描述
     */
    private String timeDesc;


    /**
     * Kept as text. A JSON number sent under this key is stored as its digits in string form.
     */
    private String viewTime;

    private String mType;

    /**
     * A null string returns null at once. For {"messageId":"1","mType":"2"} the result has
     * getMessageId() "1" and getmType() "2", and every other field is null.
     */
    public static GetChatRoomListResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetChatRoomListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array of messages. The anonymous TypeToken subclass keeps the element
     * type past erasure. Returns null on failure.
     */
    public static List<GetChatRoomListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetChatRoomListResponse> knowledgeTemplateList = new ArrayList<GetChatRoomListResponse>();
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetChatRoomListResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    /**
     * Null when the JSON lacks the exact key "mType".
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }
}
