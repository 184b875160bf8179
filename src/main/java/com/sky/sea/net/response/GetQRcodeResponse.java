/*
 * Holds the nickname, photo and URL strings returned with a QR code, parsed from JSON by getclazz
 * (a single object) or getclazz2 (an array) through a fresh Gson on each call. Any parse exception
 * is printed and mapped to null, and so is a null argument. The getters and setters expose the
 * same five private fields, and the two static accessors both return serialVersionUID.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetQRcodeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickname;
    private String photo;
    /**
     * Gson sets these private fields by reflection from keys with exactly these names; a missing
     * key leaves its field null.
     */
    private String ggc;
    private String qrurl;
    private String bkurl;

    public static GetQRcodeResponse getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetQRcodeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<GetQRcodeResponse> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetQRcodeResponse> content = new Gson().fromJson(json,new TypeToken<List<GetQRcodeResponse>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getBkurl() {
        return bkurl;
    }

    public String getGgc() {
        return ggc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getQrurl() {
        return qrurl;
    }

    public void setBkurl(String bkurl) {
        this.bkurl = bkurl;
    }

    public void setGgc(String ggc) {
        this.ggc = ggc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    @Override
    public String toString() {
        return "GetQRcodeResponse{" +
                "nickname='" + nickname + '\'' +
                ", photo='" + photo + '\'' +
                ", ggc='" + ggc + '\'' +
                ", qrurl='" + qrurl + '\'' +
                ", bkurl='" + bkurl + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the same 1L as getSerialVersionUID; only the letter case of the name differs.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    /**
     * A non-static inner class, so each Record holds a reference to an enclosing GetQRcodeResponse
     * and must be created through an instance of it. Its single field name starts with a capital
     * letter, and the setter relies on that case to tell the field from its parameter.
     */
    public class Record implements Serializable{
        private String Description;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        @Override
        public String toString() {
            return "Record [Description=" + Description + "]";
        }

    }
}
