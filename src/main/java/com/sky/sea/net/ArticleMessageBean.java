/*
 * Carries a single article id and moves it between JSON text and an object with Gson, using the
 * same parse and serialize pattern as the other beans.
 */
package com.sky.sea.net;

import com.google.gson.Gson;

/**
 * 文章阅读
 */
public class ArticleMessageBean {

    public String articleid;  //文章ID

    /**
     * A null input or any exception while parsing gives null rather than an exception.
     */
    public static ArticleMessageBean getclazz(String json) {
        if (json == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, ArticleMessageBean.class);

        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }


    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    /**
     * On failure this returns an empty string, never null.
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

}
