package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the app's configuration: a key and its value; a few entries carry a title and content.
 */
public class GetConfignformationResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses the JSON array of entries. Returns null for null input or JSON that cannot be read.
     */
    public static List<GetConfignformationResponse> getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<GetConfignformationResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String configkey;
    public String configvalue;
    public String title;
    public String content;
    public String clickgoldStr;
}
