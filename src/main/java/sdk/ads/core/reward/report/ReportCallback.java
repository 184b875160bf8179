package sdk.ads.core.reward.report;

/** Result of a reward report. */
public interface ReportCallback {
    void onSuccess(String message);

    void onFailure(String message);
}
