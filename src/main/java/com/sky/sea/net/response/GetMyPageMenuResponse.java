/*
 * Wraps a parent id and the list of menu entries under it, parsed from JSON by getclazz (one
 * object) or getclazz2 (an array) with a new Gson on each call. Nested objects under "item" become
 * GetMyPageMenuItemBean instances. Both parsers return null on null input or on any parse
 * exception.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetMyPageMenuResponse  implements Serializable {
    private static final long serialVersionUID = 1L;

    public String parentid;
    /**
     * Stays null when the JSON has no "item" key, so callers must check before iterating. toString
     * then prints item=null; otherwise it prints each entry through that entry's own toString.
     */
    public List<GetMyPageMenuItemBean> item = null;


    public static GetMyPageMenuResponse getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetMyPageMenuResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<GetMyPageMenuResponse> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetMyPageMenuResponse> content = new Gson().fromJson(json,new TypeToken<List<GetMyPageMenuResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public List<GetMyPageMenuItemBean> getItem() {
        return item;
    }

    public String getParentid() {
        return parentid;
    }

    public void setItem(List<GetMyPageMenuItemBean> item) {
        this.item = item;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    @Override
    public String toString() {
        return "GetMyPageMenuResponse{" +
                "parentid='" + parentid + '\'' +
                ", item=" + item +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
