package app.lib.core.assetpack.impl.util;

import android.content.Context;

/**
 * The application context behind a context, so long-lived asset-pack objects don't hold an
 * Activity. A context without one (as in some tests) is used as it is.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    public static Context toApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static Context getApplicationContext(Context context) {
        return toApplicationContext(context);
    }
}
