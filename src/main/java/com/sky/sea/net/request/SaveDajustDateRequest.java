/*
 * Sends attribution data for the current user to the "saveDajustDate" call at version 2.0:
 * advertising ids plus tracker, network, campaign, ad group, creative and click label.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class SaveDajustDateRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();
    //google的广告id
    private String gaid;
    //adjust广告id
    private String trackerToken;
    //渠道名称
    private String trackerName;
    //渠道来源
    private String network;
    //广点id
    private String campaign;
    //广告组
    private String adgroup;
    //广告内容
    private String creative;
    //目标id
    private String clickLabel;
    //谷歌广告标识
    private String adid;

    /**
     * Arguments are stored one-to-one in declaration order, so callers must pass them in that same
     * order; nothing is checked or defaulted.
     */
    public SaveDajustDateRequest(String gaid, String trackerToken, String trackerName, String network, String campaign, String adgroup, String creative, String clickLabel, String adid) {
        super("saveDajustDate", "2.0");
        this.gaid = gaid;
        this.trackerToken = trackerToken;
        this.trackerName = trackerName;
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.clickLabel = clickLabel;
        this.adid = adid;
    }
}
