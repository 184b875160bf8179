package com.sky.sea.net.request;

import Zenrivan.Lil.Ilil.iIu4e28LLL1;
import Zenrivan.Lil.Ilil.lIu4e28II.IL1Iii;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordCaptchaInfo {

    private String startY;
    private String endY;


    /**
     * Returns null both for null input and when the conversion throws. The exception is only
     * printed, so callers cannot tell the two cases apart.
     */
    public static List<RecordCaptchaInfo> getclazz2(String str) {
        if (str == null) return null;
        try {
            iIu4e28LLL1 gson = new iIu4e28LLL1();
            List<RecordCaptchaInfo> results = new ArrayList<>();
            Type type = new IL1Iii<List<RecordCaptchaInfo>>() {
            }.getType();
            results = (List<RecordCaptchaInfo>) gson.Ll丨1(str, type);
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
