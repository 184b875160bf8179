/*
 * Holds the signed-in user as the server's JSON describes them, with every field kept as a string.
 * getclazz fills an instance through Gson, which matches JSON keys to field names exactly as they
 * are spelled here, so renaming a field breaks parsing of that key. A JSON number for one of these
 * fields is read as its text, for example "balancegold": 120 becomes "120", so callers parse
 * amounts themselves. Keys absent from the JSON leave their fields null. Only six fields have
 * setters; the rest keep what the JSON gave.
 */
package com.sky.sea.usermanager;

import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * The signed-in user as the server describes them: account and sign-in state (userid, userAppToken,
 * state "0" when restricted), profile, gold, red dots, support contacts and linked accounts.
 */
public class UserInfo implements Serializable {
    /**
     * Fixed so that serialized instances still read back while the field layout stays compatible;
     * changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static UserInfo getclazz(String json) {
        // Null input short-circuits here and never reaches Gson.
        if (json == null) {
            return null;
        }
        // A new Gson per call keeps no shared state. Keys not declared below are ignored.
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The key the stored record is found by (UserPrefs.getUserInfo looks it up by the open id). */
    @Id
    private String userid;
    /**
     * Stored and returned as given; this class neither checks nor refreshes it.
     */
    private String userAppToken;
    private String state;
    private String restricturl;
    private String restrictstate;
    private String isshowrestrictpage;
    private String isfristlogin;
    private String guideurl;
    private String parentflag;
    private String nickname;
    private String photo;
    private String email;
    private String mobile;
    private String mobileRegionCode;
    private String canBindingMobile;
    private String country;
    private String countryName;
    private String modifyCountryUrl;
    private String ggc;
    /**
     * Amounts arrive as text and may be null when the server omits them, so parse them with a
     * fallback before any arithmetic.
     */
    private String balancegold;
    private String todaygold;
    private String totalgold;
    private String userAmount;
    /**
     * The flags below are strings, not booleans; compare them as the server sends them.
     */
    private String isreddot;
    private String isShowRedHotCommcnd;
    private String isShowRedHotReplyCommcnd;
    private String isShowRedMyArticle;
    private String pushState;
    private String facebookkefu;
    private String messengerkefu;
    private String emailkefu;
    private String whatsappkefu;
    private String weixinkefu;
    private String weixinkefuimg;
    private String wechatBusiness;
    private String whatsAppBusiness;
    private String facebookopenid;
    private String facebookname;
    private String googleopenid;
    private String googlename;

    public String getUserid() {
        return userid;
    }

    public String getUserAppToken() {
        return userAppToken;
    }

    public String getState() {
        return state;
    }

    public String getRestricturl() {
        return restricturl;
    }

    public String getRestrictstate() {
        return restrictstate;
    }

    public String getIsshowrestrictpage() {
        return isshowrestrictpage;
    }

    public String getIsfristlogin() {
        return isfristlogin;
    }

    public String getGuideurl() {
        return guideurl;
    }

    public String getParentflag() {
        return parentflag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Changes only this object; nothing here writes it back to storage or to the server.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileRegionCode() {
        return mobileRegionCode;
    }

    public String getCanBindingMobile() {
        return canBindingMobile;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getModifyCountryUrl() {
        return modifyCountryUrl;
    }

    public String getGgc() {
        return ggc;
    }

    public String getBalancegold() {
        return balancegold;
    }

    public String getTodaygold() {
        return todaygold;
    }

    public String getTotalgold() {
        return totalgold;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public String getIsreddot() {
        return isreddot;
    }

    public String getIsShowRedHotCommcnd() {
        return isShowRedHotCommcnd;
    }

    public String getIsShowRedHotReplyCommcnd() {
        return isShowRedHotReplyCommcnd;
    }

    public String getIsShowRedMyArticle() {
        return isShowRedMyArticle;
    }

    /**
     * Like the other setters, it changes only the held instance.
     */
    public void setIsShowRedMyArticle(String isShowRedMyArticle) {
        this.isShowRedMyArticle = isShowRedMyArticle;
    }

    public String getPushState() {
        return pushState;
    }

    public String getFacebookkefu() {
        return facebookkefu;
    }

    public String getMessengerkefu() {
        return messengerkefu;
    }

    public String getEmailkefu() {
        return emailkefu;
    }

    public String getWhatsappkefu() {
        return whatsappkefu;
    }

    public String getWeixinkefu() {
        return weixinkefu;
    }

    public String getWeixinkefuimg() {
        return weixinkefuimg;
    }

    public String getWechatBusiness() {
        return wechatBusiness;
    }

    public String getWhatsAppBusiness() {
        return whatsAppBusiness;
    }

    /**
     * These four linked-account fields and their setters let a caller update the account links on
     * the object it holds without parsing a new JSON.
     */
    public String getFacebookopenid() {
        return facebookopenid;
    }

    public void setFacebookopenid(String facebookopenid) {
        this.facebookopenid = facebookopenid;
    }

    public String getFacebookname() {
        return facebookname;
    }

    public void setFacebookname(String facebookname) {
        this.facebookname = facebookname;
    }

    public String getGoogleopenid() {
        return googleopenid;
    }

    public void setGoogleopenid(String googleopenid) {
        this.googleopenid = googleopenid;
    }

    public String getGooglename() {
        return googlename;
    }

    public void setGooglename(String googlename) {
        this.googlename = googlename;
    }
}
