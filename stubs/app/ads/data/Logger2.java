// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import android.util.Log;

/** The SDK's log: a message built with LogBuilder and written at a level. */
public class Logger2 {
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARNING = Log.WARN;
    public static final int ERROR = Log.ERROR;

    public static class LogBuilder {
        private final StringBuilder message = new StringBuilder();

        public LogBuilder setMessage(String text) {
            message.append(text);
            return this;
        }

        public void log(int level) {
            Log.println(level, "AdColony", message.toString());
        }
    }
}
