package sdk.ads.core.reward.model;

/** A reward of the reward-video setting: its name and amount. */
public class VirtualItem {
    public final String name;
    public final int amount;

    public VirtualItem(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
