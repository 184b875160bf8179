/*
 * Wraps a share configuration: a code, name, state, content type and the list of share items. It
 * is parsed from JSON by getclazz (an object) or getclazz2 (an array) with a new Gson on each
 * call. Both return null on null input or on any parse exception. The second constructor sets only
 * code and name, leaving the other fields at their initializers.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetShareInfoResponse implements Serializable{

    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    /**
     * Because the class has a no-argument constructor, Gson runs these initializers before
     * reading. state, sharecontenttype and item therefore keep their starting values when the JSON
     * omits those keys. An explicit JSON null still replaces them with null.
     */
    private String state = "";
    private String sharecontenttype = "-1";
    public List<GetShareInfoItemBean> item = new ArrayList<>();

    public GetShareInfoResponse() {
    }

    public static GetShareInfoResponse getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetShareInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<GetShareInfoResponse> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetShareInfoResponse> content = new Gson().fromJson(json,new TypeToken<List<GetShareInfoResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public String getCode() {
        return code;
    }

    /**
     * Gson fills the item field directly and uses neither this getter nor setItme, so the key in
     * the JSON must be "item".
     */
    public List<com.sky.sea.net.response.GetShareInfoItemBean> getItme() {
        return item;
    }

    public String getName() {
        return name;
    }

    public String getSharecontenttype() {
        return sharecontenttype;
    }

    public String getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItme(List<com.sky.sea.net.response.GetShareInfoItemBean> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharecontenttype(String sharecontenttype) {
        this.sharecontenttype = sharecontenttype;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "GetShareInfoResponse{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", sharecontenttype='" + sharecontenttype + '\'' +
                ", item=" + item +
                '}';
    }

    public GetShareInfoResponse(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
