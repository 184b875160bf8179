package com.sky.sea.net;

/**
 * Posted to switch the hot page's tab: name "1" selects hot articles, anything else the chat tab.
 */
public class HotArticlePageBean {
    private final String name;

    public HotArticlePageBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
