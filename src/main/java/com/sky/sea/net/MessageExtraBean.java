/*
 * Models the extra payload attached to a message (an article id, an offerwall app id and a topic
 * id) and converts it to and from JSON with Gson. The fields are private, but Gson reads and
 * writes them directly, so the JSON keys follow the field names exactly.
 */
package com.sky.sea.net;

import com.google.gson.Gson;

/**
 * 消息体数据格式Bean
 */
public class MessageExtraBean {
    /**
     * articleId : string,// 咨询id
     * offerwallAppid : string// app_id激励平台
     */

    private String articleid;
    private String offerwallAppid;
    /**
     * This field is not described in the comment above, but it is serialized and parsed like the
     * other two fields.
     */
    private String topicId;

    /**
     * A null string and a parse failure both return null. The stack trace is printed and the error
     * is not rethrown.
     */
    public static MessageExtraBean getclazz(String json) {
        if (json == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, MessageExtraBean.class);

        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty string when Gson throws.
     */
    public String toJson() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getOfferwallAppid() {
        return offerwallAppid;
    }

    public void setOfferwallAppid(String offerwallAppid) {
        this.offerwallAppid = offerwallAppid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
