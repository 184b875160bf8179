package app.sdk;

import app.sdk.core.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/** The offerwall SDK facade: its version and the current configuration. */
public final class Sdk {

    public static final String VERSION = "1.0.0";

    public static SdkConfig getInstance() {
        return SdkConfig.instance;
    }

    /** SDK-wide options and common request parameters. */
    public static class Storage {

        /** Read-only defaults used before the SDK is started. */
        public static final Storage DEFAULT = new Storage();

        public enum CommonParam {
            USER_SEGMENTS, CLICK_ID, PLACEMENT_ID
        }

        public final Map<String, String> params = new HashMap<>();
        public final Map<CommonParam, String> commonParams = new HashMap<>();
        public boolean closeOnRedirect = false;
        public boolean notifyUserOnReward = true;

        public String getCommonParam(CommonParam param) {
            return commonParams.get(param);
        }
    }
}
