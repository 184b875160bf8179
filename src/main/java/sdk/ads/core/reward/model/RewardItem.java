package sdk.ads.core.reward.model;

/** One reward rule of a unit's reward-video setting: its type, its value and an optional label. */
public class RewardItem {
    public final int type;
    public final int value;
    public final String label;

    public RewardItem(int type, int value, String label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }
}
