/*
 * Holds one menu entry parsed from JSON. getclazz turns a JSON object into a single bean and
 * getclazz2 turns a JSON array into a list, both through a fresh Gson instance that fills the
 * public fields by name. Both return null for a null argument or when Gson throws, so a caller
 * can't tell bad input from no input. The getters and setters only read and write the same fields,
 * and toString prints them all for logging.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class GetMyPageMenuItemBean  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson matches JSON keys to these field names exactly, so a key such as "menuCode" would leave
     * menucode null. Every value, including displayorder and isnewmenu, is kept as a string.
     */
    public String menucode;
    public String menutype;
    public String linkurl;
    public String menuname;
    public String menuicon;
    public String menuintro;

    public String fontstyle;
    /**
     * Because this is a string, comparing two orders directly puts "10" before "9"; numeric
     * ordering needs parsing first.
     */
    public String displayorder;
    public String menustyle;
    public String isnewmenu;

    /**
     * Parse errors such as malformed JSON, or an array where an object is expected, are caught,
     * printed and turned into null. serialVersionUID is static, so Gson skips it.
     */
    public static GetMyPageMenuItemBean getclazz(String json) {
        if(json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json,GetMyPageMenuItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a JSON array: for [{"menucode":"a"},{"menucode":"b"}] it returns two beans in array
     * order. The anonymous TypeToken keeps the element type that erasure would otherwise lose.
     */
    public static List<GetMyPageMenuItemBean> getclazz2(String json) {
        if(json == null) {
            return null;
        }
        try {
            //通用方法
            List<GetMyPageMenuItemBean> content = new Gson().fromJson(json,new TypeToken<List<GetMyPageMenuItemBean>>(){}.getType());
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public String getFontstyle() {
        return fontstyle;
    }

    public String getIsnewmenu() {
        return isnewmenu;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getMenucode() {
        return menucode;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public String getMenuintro() {
        return menuintro;
    }

    public String getMenuname() {
        return menuname;
    }

    public String getMenustyle() {
        return menustyle;
    }

    public String getMenutype() {
        return menutype;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public void setFontstyle(String fontstyle) {
        this.fontstyle = fontstyle;
    }

    public void setIsnewmenu(String isnewmenu) {
        this.isnewmenu = isnewmenu;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setMenucode(String menucode) {
        this.menucode = menucode;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    public void setMenuintro(String menuintro) {
        this.menuintro = menuintro;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained, as in
     * bean.setMenustyle("x").getMenustyle().
     */
    public GetMyPageMenuItemBean setMenustyle(String menustyle) {
        this.menustyle = menustyle;
        return this;
    }

    public void setMenutype(String menutype) {
        this.menutype = menutype;
    }

    @Override
    public String toString() {
        return "GetMyPageMenuItemBean{" +
                "menucode='" + menucode + '\'' +
                ", menutype='" + menutype + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", menuname='" + menuname + '\'' +
                ", menuicon='" + menuicon + '\'' +
                ", menuintro='" + menuintro + '\'' +
                ", fontstyle='" + fontstyle + '\'' +
                ", displayorder='" + displayorder + '\'' +
                ", menustyle='" + menustyle + '\'' +
                ", isnewmenu='" + isnewmenu + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
