package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A country the app can be used in, with its phone region code and whether phone registration is
 * open there. isselect is set locally by the country chooser.
 */
public class ListOfAvailableCountriesResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static ListOfAvailableCountriesResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ListOfAvailableCountriesResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a JSON array. Returns null for null input or JSON that cannot be read.
     */
    public static List<ListOfAvailableCountriesResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<ListOfAvailableCountriesResponse>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String countryCode;
    private String countryName;
    private String mobileRegionCode;
    private String enableMobileRegister;
    private String registerMsg;
    private boolean isselect;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMobileRegionCode() {
        return mobileRegionCode;
    }

    public String getEnableMobileRegister() {
        return enableMobileRegister;
    }

    public String getRegisterMsg() {
        return registerMsg;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /** The country chooser's search matches against this text. */
    @Override
    public String toString() {
        return countryName;
    }
}
