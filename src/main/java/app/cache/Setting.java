package app.cache;

import org.json.JSONObject;

/**
 * The ad SDK's setting for one ad unit, as AdCache keeps it: download timeouts (seconds), the
 * share of a video that must be downloaded before it may show (readyRate, cdRate in percent), the
 * show policy and the unit's state (0 new, 1 active, 2 paused).
 */
public class Setting {
    public String unitId;
    public int state;
    public long lastTime;
    public long timeout = 3600L;
    public int readyRate = 100;
    public int cdRate;
    public int showPolicy = 2;

    /** Null for an empty or malformed text. */
    public static Setting parse(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            Setting s = new Setting();
            s.unitId = o.optString("unitId");
            s.state = o.optInt("state");
            s.lastTime = o.optLong("last_time");
            s.timeout = o.optLong("timeout", 3600L);
            s.readyRate = o.optInt("ready_rate", 100);
            s.cdRate = o.optInt("cd_rate");
            s.showPolicy = o.optInt("show_policy", 2);
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    public static Setting defaults() {
        return new Setting();
    }

    /** The default setting of one unit. */
    public static Setting create(String unitId) {
        Setting s = new Setting();
        s.unitId = unitId;
        return s;
    }

    /** Native video units: the whole video must be downloaded first. */
    public static Setting createNativeLoader(String unitId) {
        return create(unitId);
    }

    /** Feed units show once half of the video is downloaded. */
    public static Setting createFeedsLoader(String unitId) {
        Setting s = create(unitId);
        s.readyRate = 50;
        return s;
    }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public long getLastTime() { return lastTime; }
    public long getTimeout() { return timeout; }
    public int getReadyRate() { return readyRate; }
    public int getCdRate() { return cdRate; }
    public int getShowPolicy() { return showPolicy; }
}
