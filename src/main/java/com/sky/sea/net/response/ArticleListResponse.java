/*
 * Holds one page of an article list response: a regular list and a top list of
 * ArticleNewPageListResponse items, a hash, a timestamp, a recommended count and a complaint
 * address. The static parsers build it, or a list of it, from a JSON string with Gson. They return
 * null on null input or on any parse failure, after printing the stack trace.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleListResponse implements Serializable {
    /**
     * Static, so Gson skips it when reading or writing JSON.
     */
    private static final long serialVersionUID = 1L;

    public int recommended;
    /**
     * Starts as an empty string, so it stays non-null when the JSON has no hash key, because Gson
     * runs this class's implicit no-argument constructor.
     */
    public String hash = "";           //hash
    private String complainUrl;
    public long timestamp;


    /**
     * Unlike topArticleList this list has no initial value, so it is null when the JSON has no
     * articleList key; callers should check it before iterating.
     */
    private List<ArticleNewPageListResponse> articleList;

    /**
     * Starts as an empty list, so it is non-null when the key is absent; setTopArticleList can
     * still replace it with any list, including null.
     */
    private List<ArticleNewPageListResponse> topArticleList = new ArrayList<ArticleNewPageListResponse>();





    public static ArticleListResponse getclazz(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ArticleListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<ArticleListResponse> getclazz2(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();

            List<ArticleListResponse> list = new ArrayList<ArticleListResponse>();

            // The TypeToken subclass records List<ArticleListResponse> so Gson builds list
            // elements of this class instead of generic maps.
            list = gson.fromJson(str, new TypeToken<List<ArticleListResponse>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ArticleNewPageListResponse> getArticleList() {
        return articleList;
    }

    public String getComplainUrl() {
        return complainUrl;
    }

    public String getHash() {
        return hash;
    }

    public int getRecommended() {
        return recommended;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<ArticleNewPageListResponse> getTopArticleList() {
        return topArticleList;
    }

    public void setTopArticleList(List<ArticleNewPageListResponse> topArticleList) {
        this.topArticleList = topArticleList;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
