/*
 * Reports a rewarded-video payout, with user, amount and the ad placement, platform and position,
 * to "saveIncentiveVideoReward" at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveIncentiveVideoRewardRequest extends CommonRequest {

    private String userid;
    /**
     * The amount travels as a string; no numeric parsing or range check happens here.
     */
    private String rewardAmount;
    private String placementId;
    private String placementName;
    private String platformName;
    private String adPosition;

    public SaveIncentiveVideoRewardRequest(String userid, String rewardAmount, String placementId, String placementName, String platformName, String adPosition) {
        super("saveIncentiveVideoReward", "1.0");
        this.userid = userid;
        this.rewardAmount = rewardAmount;
        this.placementId = placementId;
        this.placementName = placementName;
        this.platformName = platformName;
        this.adPosition = adPosition;
    }

    @Override
    public String toString() {
        // Prints only the user id and the inherited system type; the reward and placement fields
        // are left out.
        return "SaveIncentiveVideoRewardRequest{" +
                "userid='" + userid + '\'' +
                ", systemtype='" + systemtype + '\'' +
                '}';
    }
}
