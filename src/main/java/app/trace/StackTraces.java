/*
 * Turns an exception's stack trace into a String, or gives an empty string for null.
 */
package app.trace;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraces {
    public static String format(Exception exception) {
        if (exception != null) {
            StringWriter stringWriter = new StringWriter();
            // Printing into a StringWriter captures the whole trace, including causes, instead of
            // writing it to standard error.
            exception.printStackTrace(new PrintWriter(stringWriter));
            return stringWriter.toString();
        }
        return "";
    }
}
