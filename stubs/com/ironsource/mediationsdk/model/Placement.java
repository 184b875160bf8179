// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.model;

/** A rewarded-video placement and the reward it grants. */
public class Placement {
    private final int placementId;
    private final String placementName;
    private final boolean isDefault;
    private final String rewardName;
    private final int rewardAmount;
    private final Object availabilitySettings;

    public Placement(int placementId, String placementName, boolean isDefault, String rewardName, int rewardAmount, Object availabilitySettings) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.isDefault = isDefault;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.availabilitySettings = availabilitySettings;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public Object getPlacementAvailabilitySettings() {
        return availabilitySettings;
    }
}
