package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * How many users the reader has invited.
 */
public class GetMyApprenticeNumResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static GetMyApprenticeNumResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetMyApprenticeNumResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String totalnum;

    public String getTotalnum() {
        return totalnum;
    }
}
