/*
 * Holds one record of scroll time, scroll value, gyroscope sensor text, an open flag and an
 * article id, and parses JSON arrays of such records with Gson. cleanDate empties a record for
 * reuse, and setDate copies another record into this one.
 */
package com.sky.sea.net.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordInfo {

    private String scrollTime;
    private String scroll;
    private String gyroSensor;
    private boolean isopen;

    private String articleid;


    /**
     * Null input or any parse exception yields null; otherwise each list entry is filled from
     * matching JSON keys.
     */
    public static List<RecordInfo> getclazz2(String str) {
        if (str == null) return null;
        try {
            Gson gson = new Gson();
            List<RecordInfo> results = new ArrayList<>();
            Type type = new TypeToken<List<RecordInfo>>() {
            }.getType();
            results = (List<RecordInfo>) gson.fromJson(str, type);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void cleanDate() {
        this.scrollTime = "";
        this.scroll = "";
        // A gyroSensor equal to "无陀螺仪" survives the reset, while any other value, including null,
        // is cleared to an empty string.
        if (!"无陀螺仪".equals(gyroSensor)) {
            this.gyroSensor = "";
        }
        this.isopen = false;
        this.articleid = "";
    }

    public String getArticleid() {
        return articleid;
    }

    public String getGyroSensor() {
        return gyroSensor;
    }

    public String getScroll() {
        return scroll;
    }

    public String getScrollTime() {
        return scrollTime;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    /**
     * Null source strings become empty, except gyroSensor, which keeps its current value. For
     * example, a source with a null scroll and a null gyroSensor sets scroll to "" and leaves
     * gyroSensor unchanged.
     */
    public void setDate(RecordInfo initProjection) {
        this.scrollTime = initProjection.getScrollTime() == null ? "" : initProjection.getScrollTime();
        this.scroll = initProjection.getScroll() == null ? "" : initProjection.getScroll();
        this.gyroSensor = initProjection.getGyroSensor() == null ? this.gyroSensor : initProjection.getGyroSensor();
        this.isopen = initProjection.isIsopen();
        this.articleid = initProjection.getArticleid() != null ? initProjection.getArticleid() : "";
    }

    public void setGyroSensor(String gyroSensor) {
        this.gyroSensor = gyroSensor;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    public void setScrollTime(String scrollTime) {
        this.scrollTime = scrollTime;
    }
}
