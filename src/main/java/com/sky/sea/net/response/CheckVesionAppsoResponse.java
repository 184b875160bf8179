package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Whether the app runs in store-review mode (appso, a number).
 */
public class CheckVesionAppsoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static CheckVesionAppsoResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CheckVesionAppsoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String appso;

    public String getAppso() {
        return appso;
    }
}
