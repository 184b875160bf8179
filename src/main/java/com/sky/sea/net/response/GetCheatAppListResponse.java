/*
 * Holds a list of package names parsed from JSON by Gson, either as one object or as a list of
 * such objects from a top-level array. The names come from the JSON key "packageNameList", which
 * is the field's name, even though the accessors are called getPackageName and setPackageName. A
 * null string or a Gson failure gives null after the stack trace is printed.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  作弊应用列表类
 */
public class GetCheatAppListResponse implements Serializable{

    /**
     * 作弊应用包名
     */
    private List<String> packageNameList;


    public static GetCheatAppListResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetCheatAppListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses a top-level JSON array. The anonymous TypeToken subclass keeps the element type past
     * erasure.
     */
    public static List<GetCheatAppListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetCheatAppListResponse> classCategoryList = new ArrayList<GetCheatAppListResponse>();
            return classCategoryList = gson.fromJson(json,
                    new TypeToken<List<GetCheatAppListResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the key is absent. An empty JSON array gives an empty list.
     */
    public List<String>  getPackageName() {
        return packageNameList;
    }

    public void setPackageName(List<String> packageName) {
        this.packageNameList = packageName;
    }
}
