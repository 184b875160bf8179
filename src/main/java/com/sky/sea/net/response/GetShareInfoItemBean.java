/*
 * Holds one share target's URLs and texts, parsed from JSON by getclazz (an object) or getclazz2
 * (an array) through a fresh Gson on each call. Nested under GetShareInfoResponse, one is filled
 * for each element of that response's item array. Both parsers return null on a null argument, and
 * print and swallow any exception, also returning null. All ten fields are public strings with
 * matching getters and setters, and toString lists them in declaration order.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetShareInfoItemBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson maps JSON keys to these names exactly, so short keys such as "tp" and "tb" must arrive
     * in that form. A missing key leaves its field null, and Gson skips the static
     * serialVersionUID.
     */
    public String url;
    public String tesat;
    public String sapp;
    public String tp;
    public String tb;
    public String remark;
    public String shareurl;
    public String sharetext;
    public String sharetextopen;
    public String sharemiddleurl;

    public static GetShareInfoItemBean getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetShareInfoItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For a JSON array of n objects it returns a list of n beans in the same order. A JSON object
     * in place of an array raises inside fromJson and yields null.
     */
    public static List<GetShareInfoItemBean> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetShareInfoItemBean> content = new Gson().fromJson(json,new TypeToken<List<GetShareInfoItemBean>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getRemark() {
        return remark;
    }

    public String getSapp() {
        return sapp;
    }

    public String getSharemiddleurl() {
        return sharemiddleurl;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getSharetextopen() {
        return sharetextopen;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTb() {
        return tb;
    }

    public String getTesat() {
        return tesat;
    }

    public String getTp() {
        return tp;
    }

    public String getUrl() {
        return url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSapp(String sapp) {
        this.sapp = sapp;
    }

    public void setSharemiddleurl(String sharemiddleurl) {
        this.sharemiddleurl = sharemiddleurl;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setSharetextopen(String sharetextopen) {
        this.sharetextopen = sharetextopen;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public void setTesat(String tesat) {
        this.tesat = tesat;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null field is printed as the text null inside the quotes, e.g. url='null', so log output
     * can't tell a missing value from the string "null".
     */
    @Override
    public String toString() {
        return "GetShareInfoItemBean{" +
                "url='" + url + '\'' +
                ", tesat='" + tesat + '\'' +
                ", sapp='" + sapp + '\'' +
                ", tp='" + tp + '\'' +
                ", tb='" + tb + '\'' +
                ", remark='" + remark + '\'' +
                ", shareurl='" + shareurl + '\'' +
                ", sharetext='" + sharetext + '\'' +
                ", sharetextopen='" + sharetextopen + '\'' +
                ", sharemiddleurl='" + sharemiddleurl + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
