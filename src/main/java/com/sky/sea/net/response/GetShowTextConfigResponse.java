/*
 * Holds one text value, parsed from JSON by getclazz (an array into a list) or getclazz2 (one
 * object). Each uses a new Gson and returns null on null input or parse failure.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetShowTextConfigResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Gson fills this only from a key named exactly "textvalue"; getTextvaluel and setTextvaluel
     * are its only accessors.
     */
    private String textvalue;

    public static List<GetShowTextConfigResponse> getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetShowTextConfigResponse> content = new Gson().fromJson(json,new TypeToken<List<GetShowTextConfigResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For {"textvalue":"hi"} it returns an object whose getTextvaluel() is "hi". An array passed
     * here fails to parse and yields null.
     */
    public static GetShowTextConfigResponse getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetShowTextConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTextvaluel() {
        return textvalue;
    }

    public void setTextvaluel(String value) {
        this.textvalue = value;
    }

    @Override
    public String toString() {
        return "GetGroupinfoResponse{" +
                "textvalue='" + textvalue + '\'' +
                '}';
    }
}
