package com.sky.sea.net;

/**
 * A language offered on the language screen: its locale code, its own name and whether it is the
 * selected one.
 */
public class LanguageBean {
    private String code;
    private String language;
    private boolean isselect;

    public LanguageBean(String code, String language, boolean isselect) {
        this.code = code;
        this.language = language;
        this.isselect = isselect;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
