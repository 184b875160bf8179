/*
 * Holds one article-reading record (a read time, a user id and a count) and converts it to and
 * from JSON with Gson. getclazz builds an instance from text, and toJson writes the public fields
 * back out, so both directions use the same field names as keys.
 */
package com.sky.sea.net;

import com.google.gson.Gson;

/**
 * 文章阅读
 */
public class ArticleClickBean {

    public String date; //阅读时间

    public String userid;  //作者

    public int clicksum;  //次数

    /**
     * Returns null both when the input is null and when Gson throws while parsing. Callers
     * therefore cannot tell malformed JSON from absent JSON.
     */
    public static ArticleClickBean getclazz(String json) {
        if (json == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, ArticleClickBean.class);

        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getClicksum() {
        return clicksum;
    }

    public void setClicksum(int clicksum) {
        this.clicksum = clicksum;
    }

    /**
     * Yields an empty string instead of throwing if serialization fails. A new Gson is created on
     * each call.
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

    @Override
    public String toString() {
        return "ArticleClickBean{" +
                "date='" + date + '\'' +
                ", userid='" + userid + '\'' +
                ", clicksum=" + clicksum +
                '}';
    }
}
