/*
 * Reads a log id from response headers by trying three spellings of the header name in turn. It
 * also carries per-request fields such as retry count, path, host, scheme and query for
 * statistics.
 */
package app.download.statistic;

import android.text.TextUtils;

import java.util.Map;

public class LogIdUtils {
    /**
     * 解析 LogId
     *
     * @param headers 头信息
     * @return LogId
     */
    public static String getLogId(Map<String, String> headers) {
        // A null or empty map, or no non-empty value under any spelling, yields an empty string
        // rather than null.
        if(headers != null && !headers.isEmpty()) {
            // Map lookups are case-sensitive, so lowercase, mixed-case and uppercase keys are each
            // tried; the first non-empty value wins.
            String logId = headers.get("x-tt-logid");
            if(!TextUtils.isEmpty(logId)) {
                return logId;
            }

            logId = headers.get("X-Tt-Logid");
            if(!TextUtils.isEmpty(logId)) {
                return logId;
            }

            logId = headers.get("X-TT-LOGID");
            if(!TextUtils.isEmpty(logId)) {
                return logId;
            }
        }

        return "";
    }
    public int retryCount;
    public String path;
    public String host;
    public String scheme;
    public String query;
    public String logId;
    public String message;

}
