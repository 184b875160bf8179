/*
 * Static helpers for adding and reading HTTP headers held as a list of Header objects. Every
 * lookup goes through findHeader, which returns the first entry whose name matches exactly, and
 * getHeaderValue, the gzip checks and getCharset build on it.
 */
package app.http.call.util;

import app.sdk.core.common.net.http.header.HeaderWriter;
import app.sdk.core.common.net.http.model.Header;
import app.sdk.core.common.util.StringUtils;

import android.text.TextUtils;

import java.util.List;

public class HeaderUtils {

    /**
     * Skips the add when the writer is null or the key or value is empty, and prints rather than
     * rethrows any exception from the writer.
     */
    public static void addHeaderSafely(HeaderWriter writer, String key, String value) {
        try {
            if (writer != null && !StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                writer.addHeader(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGzipEncoded(List<Header> headers) {
        // True only for a Content-Encoding of exactly gzip, and a missing header yields an empty
        // string, so false.
        return TextUtils.equals(getHeaderValue(headers, "Content-Encoding"), "gzip");
    }

    public static String getHeaderValue(List<Header> headers, String name) {
        Header header = findHeader(headers, name);
        return header != null ? header.getValue() : "";
    }

    // Reads the charset parameter of Content-Type, defaulting to UTF-8.
    public static String getCharset(List<Header> headers) {
        Header header = findHeader(headers, "Content-Type");
        if (header != null) {
            String value = header.getValue();
            if (!TextUtils.isEmpty(value)) {
                // Only the parameters after the first semicolon are scanned, so text/html;
                // charset=ISO-8859-1 returns ISO-8859-1. The key must be exactly lowercase charset
                // and the pair must split into two parts, so charset=a=b is skipped.
                String[] params = value.split(";");
                String[] keyValue;
                for (int i = 1; i < params.length; i++) {
                    keyValue = params[i].trim().split("=");
                    if (keyValue.length == 2 && keyValue[0].equals("charset")) {
                        return keyValue[1];
                    }
                }
            }
        }
        return "UTF-8";
    }

    public static Header findHeader(List<Header> headers, String name) {
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                Header header = headers.get(i);
                // The name comparison is case-sensitive, so content-type does not match
                // Content-Type, and null entries are skipped.
                if (header != null && name.equals(header.getName())) {
                    return header;
                }
            }
        }
        return null;
    }

    /**
     * Both this and isGzipped delegate unchanged to isGzipEncoded.
     */
    public static boolean isGzip(List<Header> headers) {
        return isGzipEncoded(headers);
    }

    public static boolean isGzipped(List<Header> headers) {
        return isGzipEncoded(headers);
    }
}
