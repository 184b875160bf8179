package com.sky.sea.net.response;

import Zenrivan.Lil.Ilil.iIu4e28LLL1;
import Zenrivan.Lil.Ilil.lIu4e28II.IL1Iii;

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


    /**
     * Null on null input or on any parse failure. The stack trace is printed and not rethrown.
     */
    public static GetCheatAppListResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new iIu4e28LLL1().ILL(json, GetCheatAppListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses a top-level JSON array. The anonymous IL1Iii subclass keeps the element type past
     * erasure.
     */
    public static List<GetCheatAppListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            iIu4e28LLL1 gson = new iIu4e28LLL1();
            List<GetCheatAppListResponse> classCategoryList = new ArrayList<GetCheatAppListResponse>();
            return classCategoryList = gson.Ll丨1(json,
                    new IL1Iii<List<GetCheatAppListResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Named getPackageName but returns packageNameList itself, not a copy. It may be null.
     */
    public List<String>  getPackageName() {
        return packageNameList;
    }

    public void setPackageName(List<String> packageName) {
        this.packageNameList = packageName;
    }
}
