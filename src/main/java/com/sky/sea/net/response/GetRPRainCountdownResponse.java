/*
 * Describes a timed group with begin, end and current time strings and a numeric group type. Here
 * getclazz parses a JSON array into a list and getclazz2 parses a single object, the reverse of
 * the naming in GetMyPageMenuItemBean. Both return null on null input or parse failure.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetRPRainCountdownResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The times are left as unparsed strings. grouptype is an Integer rather than an int, so it
     * stays null when the key is absent instead of defaulting to 0.
     */
    public String groupid;
    public String groupname;
    public String begintime;
    public String endtime;
    public String nowtime;
    public Integer grouptype;

    public static List<GetRPRainCountdownResponse> getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetRPRainCountdownResponse> content = new Gson().fromJson(json,new TypeToken<List<GetRPRainCountdownResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static GetRPRainCountdownResponse getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetRPRainCountdownResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String toString() {
        return "GetRPRainCountdownResponse{" +
                "groupid='" + groupid + '\'' +
                ", groupname='" + groupname + '\'' +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", nowtime='" + nowtime + '\'' +
                ", grouptype=" + grouptype +
                '}';
    }
}
