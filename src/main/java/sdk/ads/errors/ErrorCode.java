/*
 * A fixed set of four SDK errors, each holding a readable message that getCode() returns; the
 * field named code holds that message text, not a number.
 */
package sdk.ads.errors;

/** SDK errors with the message logged for each. */
public enum ErrorCode {
    DEVICE_NOT_SUPPORTED("Only devices running Android API level 14 and above are supported"),
    NULL_CONTEXT_REFERENCE("A context is required"),
    SDK_NOT_STARTED("The SDK was not started"),
    UNKNOWN_ERROR("An unknown error occurred");

    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
