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
            case -5:
                return "The ad's picture could not be loaded";
            case 103:
                return "No ad view could be made";
            case 108:
                return "No ad loaded";
            default:
                return "Ad load error " + code;
        }
    }
}
