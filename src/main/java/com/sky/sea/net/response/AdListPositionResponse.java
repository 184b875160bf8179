package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * An ad position: where ads show (adpositioncode), which network serves it (adresourceid) with which
 * placement and app ids, whether it is on (enableflag "1"), how often (pinlv, 0-100 %), where in a
 * list (nummin..nummax), and the positions to fall back to (item).
 */
public class AdListPositionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<AdListPositionResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<AdListPositionResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String adpositioncode;
    private String adresourceid;
    private String adrespositionid;
    private String adresappid;
    private String enableflag;
    private String pinlv;
    private String nummin;
    private String nummax;
    /**
     * Minutes between two interstitials.
     */
    private int displayinterval;
    /**
     * 1 when the position shares the main feed's ads.
     */
    private int usedMainFlowState;
    private List<AdListPositionResponse> item;

    public String getAdpositioncode() {
        return adpositioncode;
    }

    public String getAdresourceid() {
        return adresourceid;
    }

    public String getAdrespositionid() {
        return adrespositionid;
    }

    public String getAdresappid() {
        return adresappid;
    }

    public String getEnableflag() {
        return enableflag;
    }

    public String getPinlv() {
        return pinlv;
    }

    public String getNummin() {
        return nummin;
    }

    public String getNummax() {
        return nummax;
    }

    public int getDisplayinterval() {
        return displayinterval;
    }

    public int getUsedMainFlowState() {
        return usedMainFlowState;
    }

    public List<AdListPositionResponse> getItem() {
        return item;
    }
}
