package app.analytics.bridge.listener;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks what other SDK parts pass to the analytics bridge: origins, event and property names and
 * event parameters. Names are letters, digits and underscores, start with a letter and carry no
 * reserved prefix.
 */
public final class EventValidator {
    /** Origins the bridge serves. */
    private static final Set<String> ORIGINS = new HashSet<>(Arrays.asList("fcm", "fiam", "crash", "clx", "fdl", "frc"));
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    private static final int MAX_EVENT_NAME = 40;
    private static final int MAX_PARAM_NAME = 40;
    private static final int MAX_PROPERTY_NAME = 24;
    private static final int MAX_PARAM_VALUE = 100;

    private EventValidator() {
    }

    public static boolean isValidOrigin(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    public static boolean isValidEventName(String name) {
        return isValidName(name, MAX_EVENT_NAME);
    }

    public static boolean isValidUserProperty(String origin, String name) {
        return isValidName(name, MAX_PROPERTY_NAME);
    }

    /** Every parameter name of the event is valid. */
    public static boolean isValidEventParams(String name, Bundle params) {
        if (params == null) {
            return true;
        }
        for (String key : params.keySet()) {
            if (!isValidName(key, MAX_PARAM_NAME)) {
                return false;
            }
        }
        return true;
    }

    /** The event name is valid for this origin. */
    public static boolean isValidEvent(String origin, String name, Bundle params) {
        return isValidOrigin(origin) && isValidEventName(name);
    }

    /** Cuts string parameters to their longest allowed length. */
    public static void sanitizeEventParams(String origin, String name, Bundle params) {
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof String && ((String) value).length() > MAX_PARAM_VALUE) {
                params.putString(key, ((String) value).substring(0, MAX_PARAM_VALUE));
            }
        }
    }

    /** The public name of an event: internal names lose their leading underscore. */
    public static String normalizeEventName(String name) {
        return name != null && name.startsWith("_") ? name.substring(1) : name;
    }

    private static boolean isValidName(String name, int maxLength) {
        if (name == null || name.isEmpty() || name.length() > maxLength || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                return false;
            }
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
