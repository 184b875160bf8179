package app.net.queue.util;

/**
 * Text of the request error codes used by the request queue.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String messageFor(int code) {
        switch (code) {
            case -2:
                return "request canceled";
            case 1:
                return "network error";
            case 2:
                return "server error";
            case 4:
                return "response could not be handled";
            case 7:
                return "response without content";
            default:
                return "request error " + code;
        }
    }
}
