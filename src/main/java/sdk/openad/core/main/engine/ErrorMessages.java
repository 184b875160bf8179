package sdk.openad.core.main.engine;

/** The text of an ad load error code. */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -2:
                return "No ad server configured";
            case -3:
                return "No ad in the response";
            case -4:
                return "No usable ad in the response";
            default:
                return "Ad load error " + code;
        }
    }
}
