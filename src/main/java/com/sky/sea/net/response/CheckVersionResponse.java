package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The newest version: code (compared as a number with the installed version name), its name and
 * notes, where to get it (url, or apkurl when updatetype is "2"), whether it is required
 * (important "1"), a reward, and the web pages' version with whether to clear their cache.
 */
public class CheckVersionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static CheckVersionResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CheckVersionResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String code;
    public String name;
    public String intro;
    public String url;
    public String apkurl;
    public String important;
    public String updatetype;
    public String rewardGold;
    public String h5Version;
    public String h5CacheClearState;
}
