package app.ads.data;

import org.json.JSONObject;

/**
 * Reward outcome read once from an event payload. The fields are public, so the getters are not
 * the only way in.
 */
public class RewardResult {
    public String zoneId;
    public int rewardAmount;
    public String rewardName;
    public boolean success;

    public RewardResult(Payload payload) {
        // Each field comes from one key of the payload's JSON: reward_amount, reward_name, success
        // and zone_id.
        JSONObject metadata = payload.getJson();

        rewardAmount = JsonHelper.getInt(metadata, "reward_amount");
        rewardName = JsonHelper.getString(metadata, "reward_name");
        success = JsonHelper.getBoolean(metadata, "success");
        zoneId = JsonHelper.getString(metadata, "zone_id");
    }

    /**
     * Get the zone id of the reward
     * @return Zone id
     */
    public String getZoneId() {
        return zoneId;
    }

    /**
     * Get the amount awarded
     * @return Reward amount
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * Name of awarded item
     * @return Name of item
     */
    public String getRewardName() {
        return rewardName;
    }

    /**
     * Get the result of the reward
     * @return True or false depending on the reported success
     */
    public boolean getSuccess() {
        return success;
    }
}
