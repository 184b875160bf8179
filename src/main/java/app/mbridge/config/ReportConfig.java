/*
 * Holds click-report keys, codes and flags as static fields set once in a static initializer. One
 * shared instance reads the clickEnabled flag through isEnabled and passes JSON strings to
 * SslErrorDialog.record through report.
 */
package app.mbridge.config;

import adsdk.core.base.common.net.report.SslErrorDialog;

/**
 * Keys, codes and defaults used for click reporting.
 */
public final class ReportConfig {
    public static int clickXCode;
    public static String clickXKey;
    public static int clickYCode;
    public static String clickYKey;
    public static int clickOriCode;
    public static String clickOriKey;
    public static int clickScaleCode;
    public static String clickScaleKey;
    public static String clickSenarioKey;
    public static int clickTypeFirst;
    public static int clickTypeSecond;
    public static int clickTypeThird;
    public static String ctaClickInfoKey;
    public static String sdkVersion;
    public static String clickDefaultValue;
    public static String clickEmptyParam;
    public static int clickTypeFourth;
    public static String clickExtraData;
    public static boolean debugEnabled;
    public static boolean clickEnabled;

    static {
        clickXCode = 10078;
        clickXKey = "click_x";
        clickYCode = 10080;
        clickYKey = "click_y";
        clickOriCode = 10081;
        clickOriKey = "click_ori";
        clickScaleCode = 10079;
        clickScaleKey = "click_scale";
        clickSenarioKey = "click_senario";
        clickTypeFirst = 1;
        clickTypeSecond = 1;
        clickTypeThird = 3;
        clickTypeFourth = 2;
        ctaClickInfoKey = "cta_click_info";
        sdkVersion = "2.2";
        clickDefaultValue = "0";
        clickEmptyParam = "";
        clickExtraData = "";
        debugEnabled = false;
        clickEnabled = false;
    }

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final ReportConfig INSTANCE = new ReportConfig();

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    /** True where click results go out through report() as one batch. */
    public boolean isEnabled() {
        // Returns false unless other code sets the public clickEnabled field, because the
        // initializer starts it at false.
        return clickEnabled;
    }

    /** Reports click results (a JSON array). */
    public void report(String json) {
        // Records the payload under the event name "click_jump_success", passing the string
        // unchanged.
        SslErrorDialog.record("click_jump_success", json);
    }
}
