/*
 * Holds one level entry with an id, a name, a gold amount and an image address, read from JSON by
 * Gson, plus getters, setters and a readable toString. The two static parsers turn a JSON object
 * string or a JSON array string into one bean or a list of beans. Both return null for null input
 * and also for any parse failure, after printing the stack trace, so callers must check for null.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills fields by reflection, matching each JSON key to the field of the same name, so
 * renaming a field changes which key is read.
 */
public class ArticleListItemBean implements Serializable {

    private String levelid;            //等级id
    private String levelname;          //等级名称
    private String levelclickgold;     //等级金币
    private String levelimg;           //等级图片网址


    public static ArticleListItemBean getclazz(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ArticleListItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<ArticleListItemBean> getclazz2(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();

            List<ArticleListItemBean> list = new ArrayList<ArticleListItemBean>();

            // The anonymous TypeToken subclass keeps the element type List<ArticleListItemBean> at
            // runtime despite erasure, and Gson's result replaces the empty ArrayList created
            // above.
            list = gson.fromJson(str, new TypeToken<List<ArticleListItemBean>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getLevelclickgold() {
        return levelclickgold;
    }

    public String getLevelid() {
        return levelid;
    }

    public String getLevelimg() {
        return levelimg;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelclickgold(String levelclickgold) {
        this.levelclickgold = levelclickgold;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public void setLevelimg(String levelimg) {
        this.levelimg = levelimg;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    @Override
    public String toString() {
        return "ArticleListItemBean{" +
                "levelid='" + levelid + '\'' +
                ", levelname='" + levelname + '\'' +
                ", levelclickgold='" + levelclickgold + '\'' +
                ", levelimg='" + levelimg + '\'' +
                '}';
    }
}
