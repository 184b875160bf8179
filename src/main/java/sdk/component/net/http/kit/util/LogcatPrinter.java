/*
 * Sends each message to Logcat at debug level under the given tag.
 */
package sdk.component.net.http.kit.util;

import android.util.Log;

public class LogcatPrinter implements Logger2.Printer {
   @Override
   public void print(String tag, String message) {
      Log.d(tag, message);
   }
}
