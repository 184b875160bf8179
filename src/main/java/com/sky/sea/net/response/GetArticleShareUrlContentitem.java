/*
 * Carries one text part of an article, parsed from JSON with Gson either as a single object or as
 * an array of them. Both parse methods return null when the input is null or Gson throws, and they
 * print the failure's stack trace. Gson skips the static serialVersionUID, so only the key "words"
 * is read.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetArticleShareUrlContentitem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文章内容的文字部分
     */
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * Turns {"words":"hi"} into an item whose getWords() is "hi". A JSON number such as 5 under
     * that key arrives as the text "5".
     */
    public static GetArticleShareUrlContentitem getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetArticleShareUrlContentitem.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array. The anonymous TypeToken subclass keeps the element type past
     * erasure.
     */
    public static List<GetArticleShareUrlContentitem> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetArticleShareUrlContentitem> knowledgeTemplateList = new ArrayList<GetArticleShareUrlContentitem>();
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetArticleShareUrlContentitem>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // The parent response's toString prints each element of its contentitem list through this
        // method.
        return "GetArticleShareUrlContentitem{" +
                "words='" + words + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
