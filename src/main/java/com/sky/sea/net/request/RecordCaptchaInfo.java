/*
 * Holds a start and an end Y value as strings, and parses JSON arrays of such entries with Gson.
 * It does not extend CommonRequest, so it is a plain data holder rather than a call.
 */
package com.sky.sea.net.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordCaptchaInfo {

    private String startY;
    private String endY;


    /**
     * Returns null for null input or any parse exception. Otherwise it returns the list Gson
     * builds, where each entry is filled from startY and endY keys.
     */
    public static List<RecordCaptchaInfo> getclazz2(String str) {
        if (str == null) return null;
        try {
            Gson gson = new Gson();
            List<RecordCaptchaInfo> results = new ArrayList<>();
            Type type = new TypeToken<List<RecordCaptchaInfo>>() {
            }.getType();
            results = (List<RecordCaptchaInfo>) gson.fromJson(str, type);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Resets both values to empty strings, not null.
     */
    public void cleanDate() {
        this.startY = "";
        this.endY = "";
    }

    public String getEndY() {
        return endY;
    }

    public String getStartY() {
        return startY;
    }

    public void setEndY(String endY) {
        this.endY = endY;
    }

    public void setStartY(String startY) {
        this.startY = startY;
    }
}
