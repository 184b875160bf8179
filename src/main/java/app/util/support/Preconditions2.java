package app.util.support;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 */
public class Preconditions2 {

    /**
     * All checks, including state checks, throw IllegalArgumentException.
     */
    public static void fail(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            fail(msg);
        }
    }

    /**
     * Passes only when the object itself is an Activity. A null context, the application context,
     * or a wrapper around an Activity fails.
     */
    public static void checkActivityContext(Context context, String msg) {
        if (!(context instanceof Activity)) {
            fail(msg);
        }
    }

    public static void checkTrue(boolean value, String msg) {
        if (!value) {
            fail(msg);
        }
    }

    public static void checkNotEmpty(String obj, String msg) {
        if (TextUtils.isEmpty(obj)) {
            fail(msg);
        }
    }


}
