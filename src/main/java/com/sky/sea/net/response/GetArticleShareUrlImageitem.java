/*
 * Carries one image part of an article, parsed from JSON with Gson either as a single object or as
 * an array of them. Both parse methods print the stack trace and return null when Gson throws, and
 * they return null at once for a null string. Only the key "image" is read, since Gson leaves the
 * static serialVersionUID alone.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetArticleShareUrlImageitem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文章内容的图片部分
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * For {"image":"a.png"} the result's getImage() is "a.png", and a missing key leaves it null.
     */
    public static GetArticleShareUrlImageitem getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetArticleShareUrlImageitem.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array. The anonymous TypeToken subclass keeps the element type past
     * erasure.
     */
    public static List<GetArticleShareUrlImageitem> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetArticleShareUrlImageitem> knowledgeTemplateList = new ArrayList<GetArticleShareUrlImageitem>();
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetArticleShareUrlImageitem>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // The parent response's toString prints each element of its imageitem list through this
        // method.
        return "GetArticleShareUrlImageitem{" +
                "image='" + image + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
