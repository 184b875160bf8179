package app.util;

/**
 * Configured strings of the network layer. The build carries no hidden values: a value is
 * returned as given ("" for null).
 */
public final class ConnectionReleaseTask {

    private ConnectionReleaseTask() {
    }

    public static String orDefault(String value) {
        return value == null ? "" : value;
    }
}
