package com.sky.sea.net;

/**
 * A tab of the task centre, also posted to switch tabs: name "1" is the reward tab, "0" the
 * invite tab. Offer-wall launches carry the wall's type and app id.
 */
public class WebViewPageBean {
    private String name;
    private int offerWallType;
    private String offerwallAppid;

    public WebViewPageBean(String name) {
        this.name = name;
    }

    public WebViewPageBean(String name, int offerWallType, String offerwallAppid) {
        this.name = name;
        this.offerWallType = offerWallType;
        this.offerwallAppid = offerwallAppid;
    }

    public String getName() {
        return name;
    }
}
