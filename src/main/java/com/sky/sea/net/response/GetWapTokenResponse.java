/*
 * Wraps the single token value from a reply. getclazz1 parses one JSON object, and Gson copies its
 * token key into the private field; getclazz2 parses a JSON array of such objects. Both return
 * null straight away for null input, and they print the stack trace and return null on a parse
 * error.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetWapTokenResponse implements Serializable{

    private String token;

    public static GetWapTokenResponse getclazz1(String result) {
        if (result == null) {
            return null;
        }
        try {
            Gson dyf = new Gson();
            GetWapTokenResponse p = dyf.fromJson(result, GetWapTokenResponse.class);
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<GetWapTokenResponse> getclazz2(String result) {
        if (result == null) {
            return null;
        }
        try {
            Gson dyf = new Gson();
            List<GetWapTokenResponse> p = new ArrayList<GetWapTokenResponse>();
            p = dyf.fromJson(result,
                    new TypeToken<List<GetWapTokenResponse>>() {
                    }.getType());
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Wraps the token in single quotes; an absent token prints as token='null', because string
        // concatenation turns null into that text.
        return "GetWapTokenResponse{" +
                "token='" + token + '\'' +
                '}';
    }
}
