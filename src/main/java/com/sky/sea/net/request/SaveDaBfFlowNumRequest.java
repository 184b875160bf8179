/*
 * Records one ad interaction for a video under the "saveDaBfFlowNum" call at version 2.0, with the
 * user id read from UserPrefs when the object is built.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class SaveDaBfFlowNumRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();
    //视频id
    private String code;
    //平台广告球员资源索引位id
    private String adsNum;
    //是否进入详情  0=未进入 1=进入
    private String returnFlag;
    //是否点击去广告 0=未点击 1=点击
    private String returnMsg;

    /*
     * 相关广点击来源
     * */
    private String adSource;

    /**
     * This four-argument form fixes the click source to "facebook"; use the five-argument form to
     * name another source.
     */
    public SaveDaBfFlowNumRequest(String code, String adsNum, String returnFlag, String returnMsg) {
        super("saveDaBfFlowNum", "2.0");
        this.code = code;
        this.adsNum = adsNum;
        this.returnFlag = returnFlag;
        this.returnMsg = returnMsg;
        this.adSource = "facebook";
    }

    /**
     * Same fields as above, but the ad source comes from the caller and is stored even if null.
     */
    public SaveDaBfFlowNumRequest(String code, String adsNum, String returnFlag, String returnMsg, String adSource) {
        super("saveDaBfFlowNum", "2.0");
        this.code = code;
        this.adsNum = adsNum;
        this.returnFlag = returnFlag;
        this.returnMsg = returnMsg;
        this.adSource = adSource;
    }
}
