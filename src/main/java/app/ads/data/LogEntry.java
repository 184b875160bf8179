/*
 * Holds one log record and renders it as a single text line. Builder fills message, level and
 * source on one LogEntry and stamps the current time on build. toString joins the formatted
 * timestamp, the level name, the source's third value and the message.
 */
package app.ads.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogEntry {
    public String message;
    public int level;
    public Triple source;
    public Date timestamp;

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used under its own lock
     * in formatTimestamp. The pattern gives date digits, a literal T, time with milliseconds, and
     * a numeric zone offset.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSZ", Locale.US);

    public static class Builder {
        /**
         * build returns this same instance, so setter calls made after build still change the
         * returned entry.
         */
        public LogEntry entry = new LogEntry();

        public Builder message(String message) {
            entry.message = message;
            return this;
        }

        public Builder level(int level) {
            entry.level = level;
            return this;
        }

        public Builder source(Triple source) {
            entry.source = source;
            return this;
        }

        public LogEntry build() {
            // The timestamp is set only while null, so a second build keeps the first time.
            if (entry.timestamp == null) {
                entry.timestamp = new Date(System.currentTimeMillis());
            }
            return this.entry;
        }
    }

    public Triple getSource() {
        return source;
    }

    public String formatTimestamp() {
        synchronized (TIMESTAMP_FORMAT) {
            return TIMESTAMP_FORMAT.format(this.timestamp);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public String getLevelName() {
        String levelName;
        // Levels -1 to 3 map to Fatal, Error, Warn, Info and Debug; for example, 2 gives "Info".
        // An unset level stays 0 and reads "Error".
        switch (this.level) {
            case -1:
                levelName = "Fatal";
                break;
            case 0:
                levelName = "Error";
                break;
            case 1:
                levelName = "Warn";
                break;
            case 2:
                levelName = "Info";
                break;
            case 3:
                levelName = "Debug";
                break;
            default:
                levelName = "UNKNOWN LOG LEVEL";
        }

        return levelName;
    }

    /**
     * @return String Representation of log
     */
    @Override
    public String toString() {
        // This needs both a source and a timestamp; either being null throws NullPointerException.
        return this.formatTimestamp() + " " + this.getLevelName() + "/" + this.getSource().getThird() + ": " + this.getMessage();
    }
}
