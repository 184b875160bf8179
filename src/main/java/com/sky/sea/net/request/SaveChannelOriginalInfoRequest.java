/*
 * Carries a device code, a raw channel string, a channel type and three extra values to the
 * "saveChannelOriginalInfo" call at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveChannelOriginalInfoRequest extends CommonRequest {

    private String deviceCode;
    private String channelOriginalString;
    private String channelType;
    private String extra1;
    private String extra2;
    private String extra3;

    public SaveChannelOriginalInfoRequest(String deviceCode, String channelOriginalString, String channelType, String extra1, String extra2, String extra3) {
        super("saveChannelOriginalInfo", "1.0");
        this.deviceCode = deviceCode;
        this.channelOriginalString = channelOriginalString;
        this.channelType = channelType;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;

    }

    @Override
    public String toString() {

        // Only the device code and the inherited header fields appear here; the channel string,
        // type and extras are left out of the text form.
        return "saveChannelOriginalInfo [deviceCode=" + deviceCode + ", Method=" + Method + ", Infversion=" + Infversion + ", appv=" + appv + ", systemtype="
                + systemtype + ", Key=" + Key + ", UID=" + UID + "]";

    }

}
