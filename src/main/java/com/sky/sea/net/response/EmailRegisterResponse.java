package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The country confirmation shown before an email registration goes on.
 */
public class EmailRegisterResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static EmailRegisterResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, EmailRegisterResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String title;
    public String content;
}
