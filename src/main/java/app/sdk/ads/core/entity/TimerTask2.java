package app.sdk.ads.core.entity;

/**
 * One ad unit that the load loop refills: its placement, its unit id and the queue's interval
 * code it was added with.
 */
public class TimerTask2 {
    public final String placement;
    public final String unitId;
    public final int interval;

    public TimerTask2(String placement, String unitId, int interval) {
        this.placement = placement;
        this.unitId = unitId;
        this.interval = interval;
    }

    public String getPlacement() {
        return placement;
    }

    public String getUnitId() {
        return unitId;
    }
}
