/*
 * Logs a named event through a new App Events logger created on each call.
 */
package app.util;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.sky.sea.MainApplication;

public class ClientCallbacks {
    public static void logFacebookEvent(Context context, String eventName) {
        AppEventsLogger logger;
        // A null context falls back to the application instance.
        if (context != null) {
            logger = AppEventsLogger.newLogger(context);
        } else {
            logger = AppEventsLogger.newLogger(MainApplication.getInstance());
        }

        logger.logEvent(eventName);
    }
}
