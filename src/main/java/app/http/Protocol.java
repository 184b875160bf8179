package app.http;

/**
 * Protocols a client may offer. HttpURLConnection speaks HTTP/1.1 only.
 */
public enum Protocol {
    HTTP_1_1
}
