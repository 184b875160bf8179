package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of the device clock as the app stores and sends them: days as "yyyy-MM-dd",
 * times as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis(), TIME);
    }

    public static String getNowTime() {
        return getCurrentTime();
    }

    /** Milliseconds since the epoch, as text. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis(), DAY);
    }

    public static String getTodayDate() {
        return getToday();
    }

    public static String getTodayString() {
        return getToday();
    }

    /** Today at the given hour, minute, second and millisecond. */
    public static Date getTodayTime(int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
