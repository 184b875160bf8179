package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A channel (tab) of the news feed. A non-empty showUrl makes the tab a web page.
 */
public class ArticleTypeListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<ArticleTypeListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<ArticleTypeListResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String catalogid;
    private String catalogname;
    private String recommend;
    private String isLoadHotComment;
    private String showUrl;

    public String getCatalogid() {
        return catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getIsLoadHotComment() {
        return isLoadHotComment;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
